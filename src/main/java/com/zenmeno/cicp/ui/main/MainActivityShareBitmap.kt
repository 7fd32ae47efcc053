/*
 * Fetches the image at imageUrl through Glide as a 100 by 100 bitmap and turns it into bytes with
 * the activity's bmpToByteArray.
 */
package com.zenmeno.cicp.ui.main


import com.bumptech.glide.Glide
import com.zenmeno.cicp.ui.webview.MainActivity

class MainActivityShareBitmap(private val activity: MainActivity, private val imageUrl: String) :
    suspend () -> ByteArray {
    override suspend fun invoke(): ByteArray {
        // get() blocks the calling thread until Glide delivers the bitmap.
        return activity.bmpToByteArray(Glide.with(activity.mContext).asBitmap().load(imageUrl)
            .submit(100, 100).get(), true)
    }

}
