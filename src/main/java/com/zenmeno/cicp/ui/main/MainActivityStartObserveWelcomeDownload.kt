/*
 * Downloads the image at BaseApplication.welcome_image at full size through Glide and stores the
 * local file path of the download in BaseApplication.welcome_image_abs.
 */
package com.zenmeno.cicp.ui.main


import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.fenlaza.base.BaseApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenmeno.cicp.ui.webview.MainActivity

class MainActivityStartObserveWelcomeDownload(private val activity: MainActivity) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        // get() blocks until the file is on disk, and it runs on the dispatcher that invoked this
        // object; only the assignment below moves to IO.
        val path = Glide.with(activity.mContext)
            .load(BaseApplication.welcome_image)
            .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL)
            .get()
            .absolutePath
        withContext(Dispatchers.IO) {
            BaseApplication.welcome_image_abs =
                path
        }
    }
}
