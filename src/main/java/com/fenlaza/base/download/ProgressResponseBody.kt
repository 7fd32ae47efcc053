/*
 * Wraps an OkHttp response body so that every read adds to a byte total. That total becomes a
 * whole percent of the content length, which is posted to the listener on the main looper.
 * source() builds the counting source once and reuses it. Reads run on the download thread, and a
 * Handler message hands each percent to the main thread.
 */
package com.fenlaza.base.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

/**
 * 包装类，负责了解进度
 */
class ProgressResponseBody (private val responseBody: ResponseBody, val mListener: ProgressListener) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null
    internal var oldProgress: Int = 0
    internal var totalBytesRead: Long = 0

    val UPDATE = 0x1

    inner class ProgressHandler : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                UPDATE -> {
                    val progressModel: ProgressModel = msg.obj as ProgressModel
                    mListener.onProgress(progressModel.progress)
                }
            }
        }
    }

    internal val myHandler: ProgressHandler = ProgressHandler()

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        //获取source
        if (bufferedSource == null) {
            //包装
            bufferedSource = getSource(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    /**
     * 读取，回传，计算进度
     */
    private fun getSource(s: Source): Source {
        return object : ForwardingSource(s) {
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                //当前读取字节数
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0

                // isRefresh runs first and stores the new percent in oldProgress, which is the
                // value sent. Example: with a length of 10000, reading 250 bytes gives 2, which
                // differs from 0, so 2 is posted. While the percent is still 0, the second test
                // posts 0 on every read.
                if (isRefresh(totalBytesRead) || (oldProgress == 0)) {
                    val message = Message.obtain()
                    message.what = UPDATE
                    message.obj = ProgressModel(oldProgress)
                    myHandler.sendMessage(message)
                }

                return bytesRead
            }
        }
    }

    internal fun isRefresh(number: Long): Boolean {
        var currentProgress = 0
        if (contentLength() != 0L) {
            // An unknown length of -1 is at most any total, so it gives 100 from the first read.
            // Once 100 is stored, later reads post nothing.
            currentProgress = if (contentLength() <= (number)) {
                100
            } else {
                (number * 100 / contentLength()).toInt()
            }
            if (currentProgress > 100) {
                return true
            }
            val canRefresh = canRefresh(currentProgress)
            oldProgress = currentProgress
            return canRefresh
        }
        // A zero length never advances oldProgress, so every read posts 0.
        return true
    }

    //进度变化达到1时才刷新
    private fun canRefresh(newRate: Int): Boolean {
        return Math.abs(newRate - oldProgress) >= 1
    }
}
