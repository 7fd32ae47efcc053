/*
 * Keeps StackManager in step with the application's activities and logs each activity lifecycle
 * step by the activity's local class name. Each activity is pushed on creation and popped on
 * destruction. Start, resume, pause and stop are only logged.
 */
package com.fenlaza.base.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenlaza.base.ext.loge

class LifeCycleCallBack : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        StackManager.pushActivity(activity)
        loge("onActivityCreated : ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
        loge("onActivityStarted : ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        loge("onActivityResumed : ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        loge("onActivityPaused : ${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {
        loge("onActivityStopped : ${activity.localClassName}")
    }

    /**
     * Saving instance state is neither logged nor tracked.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        loge("onActivityDestroyed : ${activity.localClassName}")
        StackManager.popActivity(activity)
    }
}
