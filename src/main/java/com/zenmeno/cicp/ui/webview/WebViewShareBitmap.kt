package com.zenmeno.cicp.ui.webview

import com.bumptech.glide.Glide

/**
 * Blocks on Glide's future until the image is loaded, which Glide does not allow on the main
 * thread.
 */
private suspend fun WebViewActivity.loadShareBitmap(imageUrl: String): ByteArray {
    val bitmap = Glide.with(mContext)
        .asBitmap()
        .load(imageUrl)
        .submit(100, 100)
        .get()
    return bmpToByteArray(bitmap, true)
}

/**
 * The image at url as a bitmap at most size by size, loaded off the main thread.
 */
internal fun glideLoadImageBitmap(context: android.content.Context, url: String, size: Int): android.graphics.Bitmap =
    Glide.with(context).asBitmap().load(url).submit(size, size).get()
