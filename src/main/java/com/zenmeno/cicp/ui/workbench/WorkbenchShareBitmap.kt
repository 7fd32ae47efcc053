/*
 * Fetches an image with Glide at most 100 by 100, waits for it, and returns bmpToByteArray's
 * bytes.
 */
package com.zenmeno.cicp.ui.workbench

import com.bumptech.glide.Glide

private suspend fun WorkbenchActivity.loadShareBitmap(imageUrl: String): ByteArray {
    val bitmap = Glide.with(mContext)
        .asBitmap()
        .load(imageUrl)
        .submit(100, 100)
        .get()
    return bmpToByteArray(bitmap, true)
}
