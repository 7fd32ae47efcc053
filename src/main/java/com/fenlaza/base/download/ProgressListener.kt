/*
 * DownloadUtil delivers both callbacks on the main thread.
 */
package com.fenlaza.base.download

/**
 * 对外暴露进度接口
 */
interface ProgressListener {
    fun onProgress(progress : Int)
    fun onFailure(exception: Exception)
}
