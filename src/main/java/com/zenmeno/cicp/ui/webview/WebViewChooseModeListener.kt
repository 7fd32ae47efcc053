/*
 * Passes the picker's result to the pending web file-chooser callback held by WebViewActivity. On
 * a pick, the first item gets its width and height read from the file, and its path is turned into
 * a Uri and delivered. An empty path, a null result or a cancel delivers null instead. Both
 * handlers end by clearing mUploadMessage, so the same callback is not answered twice.
 */
package com.zenmeno.cicp.ui.webview

import android.net.Uri
import android.webkit.ValueCallback

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils

import java.io.File

class WebViewChooseModeListener(private val activity: WebViewActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // 结果回调
        if (result != null) {
            // Only the first selected item is delivered, even if more were picked.
            result[0]?.let { media ->
                // 图片、视频选择结果回调
                // Width and height are read from the file itself and stored on the item before its
                // path is used.
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val size = MediaUtils.getImageSize(media.path)
                    media.width = size.width
                    media.height = size.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val size = MediaUtils.getVideoSize(activity.mContext, media.path)
                    media.width = size.width
                    media.height = size.height
                }
                val path = media.path
                if (path == null || path.isEmpty()) {
                    //没有返回数据，置空
                    activity.mUploadMessage!!.onReceiveValue(null)
                } else {
                    val substring = path.substring(0, 1)
                    if (substring == "/") {
                        val uris = arrayOf<Uri>(Uri.fromFile(File(media.path)))//转换Uri
                        activity.mUploadMessage!!.onReceiveValue(uris)
                    } else {
                        // 非文件路径，直接按 Uri 解析
                        val uris = arrayOf<Uri>(Uri.parse(path))
                        activity.mUploadMessage!!.onReceiveValue(uris)
                    }
                }
            } ?: run {
                activity.mUploadMessage?.onReceiveValue(null)
            }
        } else {
            activity.mUploadMessage?.onReceiveValue(null)
        }
        activity.mUploadMessage = null
    }

    /**
     * Cancelling answers any pending callback with null rather than leaving it unanswered.
     */
    override fun onCancel() {
        if (activity.mUploadMessage != null) {
            activity.mUploadMessage?.onReceiveValue(null)
        }
        activity.mUploadMessage = null
    }

}
