package com.zenmeno.cicp.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtils {

    /**
     * Decodes a Base64 image, with or without a "data:image/...;base64," prefix; null when it
     * holds no image.
     */
    fun convertStringToBitmap(base64: String): Bitmap? = try {
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
