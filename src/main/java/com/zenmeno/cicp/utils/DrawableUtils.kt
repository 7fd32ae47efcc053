package com.zenmeno.cicp.utils

import android.graphics.drawable.GradientDrawable
import android.view.View

object DrawableUtils {

    /** A rounded rectangle of that colour as the view's background. */
    fun setRectangleGradient(view: View, radius: Float, color: Int) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(color)
        }
    }

    /** An oval of that colour as the view's background. */
    fun setOvalDrawable(view: View, color: Int) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }
}
