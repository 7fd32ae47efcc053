/*
 * Fetches an image through Glide, requested at 100 by 100 pixels, and returns its bytes via
 * bmpToByteArray.
 */
package com.zenmeno.cicp.ui.webview

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the share preview image bytes.
internal suspend fun MainActivity.loadShareBitmap(imageUrl: String): ByteArray? =
    withContext(Dispatchers.IO) {
        // The get() call blocks until loading ends and throws on failure, so it runs on
        // Dispatchers.IO.
        val bitmap: Bitmap = Glide.with(mContext)
            .asBitmap()
            .load(imageUrl)
            .submit(100, 100)
            .get()
        bmpToByteArray(bitmap, true)
    }
