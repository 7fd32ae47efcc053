package com.fenlaza.common.autoservice

import java.util.ServiceLoader

class ServiceLoaderUtils private constructor() {

    companion object {

        // Returns the first registered provider, or null when none is found
        @Suppress("UNCHECKED_CAST")
        fun <S> load(service: Class<S>): S {
            var s: S? = null
            try {
                s = ServiceLoader.load(service).iterator().next()
            } catch (e: Exception) {
            }
            // The unchecked cast lets null through as S, so non-null callers can still receive
            // null.
            return s as S
        }
    }

}
