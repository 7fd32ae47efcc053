/*
 * Hands out one BusLiveData per key; observers added through observe skip whatever was set before
 * they joined.
 */
package com.fenlaza.base.tools

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * One LiveData per key, shared across the app. An observer gets the values set after it starts
 * observing, not one set before: a screen opened later does not act on an old event.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, BusLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            // postValue also lands here, since LiveData delivers a posted value through setValue.
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val start = version
            // Example: after one set, version is 1. A new observer stores 1, skips the replayed
            // value, and receives the next set, which makes version 2.
            super.observe(owner) { if (version > start) observer.onChanged(it) }
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun getInstance() = instance
    }
}
