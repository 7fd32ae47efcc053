package com.zenmeno.cicp.utils

import android.app.Activity
import android.graphics.Bitmap
import com.fenlaza.base.tools.saveBitmap2Gallery

object SaveScreenshotUtils {

    /** Saves the image to the gallery; returns its path, or null when it could not be saved. */
    fun save(activity: Activity, bitmap: Bitmap?): String? =
        bitmap?.let { saveBitmap2Gallery(activity, it) }
}
