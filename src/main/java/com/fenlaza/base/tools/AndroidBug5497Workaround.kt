/*
 * Listens for global layouts and sets the content child's height to the bottom of the visible
 * window frame, which moves up when the keyboard shows. The cached previous height limits each
 * change to one resize.
 */
package com.fenlaza.base.tools

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * With a full-screen window, adjustResize does not shrink the content for the soft keyboard:
 * while added, this resizes the content's child to the visible height instead.
 */
class AndroidBug5497Workaround(activity: Activity) {
    /**
     * Must be built after setContentView; before that, android.R.id.content has no child and
     * construction fails.
     */
    private val childOfContent: View =
        (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private var usableHeightPrevious = 0
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    private fun possiblyResizeChildOfContent() {
        val rect = Rect()
        childOfContent.getWindowVisibleDisplayFrame(rect)
        // This is the bottom of the visible frame in screen coordinates; with the window starting
        // at the top, it is the usable height. Example: a 2340 px screen with a 900 px keyboard
        // gives 1440.
        val usableHeightNow = rect.bottom
        if (usableHeightNow != usableHeightPrevious) {
            childOfContent.layoutParams.height = usableHeightNow
            childOfContent.requestLayout()
            // Remembering the height makes the layout pass that requestLayout triggers a no-op
            // instead of another resize.
            usableHeightPrevious = usableHeightNow
        }
    }

    fun addGlobal() {
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Stops resizing (for a full-screen video, say) and gives the content its full height back.
     */
    fun removeGlobal() {
        childOfContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        childOfContent.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        childOfContent.requestLayout()
        // Reset to 0 so that a later addGlobal resizes even if the height is unchanged.
        usableHeightPrevious = 0
    }

    fun removeOnGlobalLayoutListener() {
        // Unlike removeGlobal, this leaves the last height set.
        childOfContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity).addGlobal()
        }
    }
}
