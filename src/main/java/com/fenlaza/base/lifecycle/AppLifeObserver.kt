/*
 * Relays events from an observed Lifecycle to an AppLifeCallback: ON_START becomes onForeground
 * and ON_STOP becomes onBackground, each after a log line, while ON_CREATE and ON_DESTROY are only
 * logged.
 */
package com.fenlaza.base.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenlaza.base.ext.loge

class AppLifeObserver(private val mAppLifeCallback: AppLifeCallback) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loge("Lifecycle.Event.ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        loge("从后台进入前台")
        mAppLifeCallback.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        loge("进入了后台")
        mAppLifeCallback.onBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        loge("Lifecycle.Event.ON_DESTROY")
    }

    /**
     * Implemented by whoever builds the observer; these two events are the only ones passed on.
     */
    interface AppLifeCallback {
        fun onForeground()
        fun onBackground()
    }
}
