/*
 * Lays the content under a transparent status bar and sets the icon colour. setStatusBarPadding
 * then pushes a top view below the bar, using getStatusBarHeight for the height.
 */
package com.fenlaza.base.tools

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar helpers: content is drawn under a transparent bar, so views that sit at the top
 * take its height as padding.
 */
object StatusUtils {

    /**
     * dark true gives dark icons, for light pages.
     */
    fun setStatusBar(activity: Activity, dark: Boolean) {
        val window = activity.window
        // false lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
    }

    fun setStatusBarPadding(context: Context, view: View) {
        // Adds to the current top padding, so each call adds again: 8 px plus a 63 px bar gives
        // 71, and a second call gives 134.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + getStatusBarHeight(context),
            view.paddingRight,
            view.paddingBottom
        )
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
