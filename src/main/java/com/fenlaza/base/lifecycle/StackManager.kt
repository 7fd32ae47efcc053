/*
 * Tracks open activities in push order; currentActivity is the last one pushed that is still
 * present.
 */
package com.fenlaza.base.lifecycle

import android.app.Activity

/**
 * The app's open activities, oldest first; LifeCycleCallBack pushes and pops them.
 */
object StackManager {
    private val activities = mutableListOf<Activity>()

    val currentActivity: Activity?
        get() = activities.lastOrNull()

    fun pushActivity(activity: Activity) {
        activities.add(activity)
    }

    fun popActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Compares exact classes, so a subclass of clazz does not match.
     */
    fun findActivity(clazz: Class<*>): Boolean = activities.any { it.javaClass == clazz }

    fun finishActivity(clazz: Class<*>) {
        // filter copies the matches first, so popActivity calls made during the loop don't disturb
        // it.
        activities.filter { it.javaClass == clazz }.forEach { it.finish() }
    }
}
