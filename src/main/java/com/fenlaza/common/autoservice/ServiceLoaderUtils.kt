package com.fenlaza.common.autoservice

import java.util.ServiceLoader

class ServiceLoaderUtils private constructor() {

    companion object {

        // Returns the first registered provider, or null when none is found
        @Suppress("UNCHECKED_CAST")
        fun <S> load(service: Class<S>): S {
            var provider: S? = null
            try {
                provider = ServiceLoader.load(service).iterator().next()
            } catch (e: Exception) {
            }
            // The unchecked cast lets null through as S, so non-null callers can still receive
            // null.
            return provider as S
        }
    }

}
