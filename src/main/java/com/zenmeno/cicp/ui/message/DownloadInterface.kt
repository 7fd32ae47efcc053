/*
 * Downloads a URL into a local file on the shared OkHttp client from HttpMsgCenter, and reports
 * progress and a final status through a listener. The public downLoadByProgress passes to the
 * private overload. That overload checks connectivity and the URL with isHanlderUrl, checks the
 * target file, then queues an asynchronous call tagged with the context. On success the body is
 * streamed to disk in 2048-byte chunks with percentage callbacks. Failures become ServerReturnCode
 * values and string resources, either in hanlderException or in the catch inside the copy loop.
 * Because of the context tag, cancelRequest can stop these calls, and a call found already
 * cancelled produces no callback.
 */
package com.zenmeno.cicp.ui.message

import android.content.Context
import android.text.TextUtils
import com.fenlaza.base.ext.getText
import com.zenmeno.cicp.R
import com.zenmeno.cicp.utils.NetManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadInterface(var context: Context) {
    /**
     * builder() creates the singleton on first use, so every DownloadInterface shares one client,
     * with its timeouts and dispatcher.
     */
    private val okHttpClient: OkHttpClient = HttpMsgCenter.builder()!!.httpClient


    /**
     * 下载文件,带进度回调
     */
     fun downLoadByProgress(url: String, saveFile: File?, callBack: OnDownloadListener?) {
        // Passes null for the headers and body arguments of the private overload.
        downLoadByProgress(url, saveFile, null, null, callBack)
    }

    private fun downLoadByProgress(url: String, saveFile: File?, heads: Map<String?, String?>?, body: String?,
                                   callBack: OnDownloadListener?) {
        // isHanlderUrl has already reported the reason to callBack, so returning here needs no
        // further callback.
        if (!isHanlderUrl(url, callBack)) {
            return
        }
        // A missing or empty target path is reported as REQUEST_EXCEPTION with a null file, before
        // any network call is made.
        if (saveFile == null || saveFile.absolutePath.isEmpty()) {
            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                    getText(R.string.save_is_null),
                    null)
            return
        }
        try {
            //构建请求对象
            val requestBuilder = Request.Builder().tag(
                    context).url(url)
            //请求
            okHttpClient.newCall(requestBuilder.build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    //网络请求取消，不提示用户，不调用回调
                    if (call.isCanceled()) {
                        return
                    }
                    // Turns the IOException type into a status and message; see hanlderException.
                    hanlderException(e, callBack)
                }

                override fun onResponse(call: Call, response: Response) {
                    //网络请求取消，不提示用户，不调用回调
                    if (call.isCanceled()) {
                        return
                    }
                    //请求成功
                    if (response.isSuccessful) {
                        val buffer = ByteArray(2048)
                        var fis: InputStream? = null
                        var fos: FileOutputStream? = null
                        try {
                            if (!saveFile.exists()) {
                                val path = saveFile.absolutePath
                                // Takes the parent folder of the absolute path, so for
                                // "/data/x/a.apk" it creates "/data/x" if that folder is missing.
                                val dir = path.substring(0, path.lastIndexOf(File.separator))
                                val dirFile = File(dir)
                                if (!dirFile.exists()) {
                                    dirFile.mkdirs()
                                }
                                saveFile.createNewFile()
                            }
                            fis = response.body!!.byteStream()
                            // contentLength is -1 when the server sends no length, which is why
                            // progress is only reported when total > 0.
                            val total = response.body!!.contentLength()
                            fos = FileOutputStream(saveFile)
                            var sum: Long = 0

                            while (true) {
                                val read = fis!!.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                fos.write(buffer, 0, read)
                                sum += read.toLong()
                                // Integer percentage of bytes written so far: 512 of 2048 bytes
                                // gives 25.
                                val progress = (sum * 1.0f / total * 100).toInt()
                                // This is called once per chunk, so the same percentage may be
                                // reported several times; without a known length none is.
                                if (total > 0) callBack?.onDownloading(progress)
                            }
                            // Pushes any buffered bytes to disk before the streams are closed
                            // below.
                            fos.flush()
                        } catch (e: Exception) {
                            // Any exception in the copy loop defaults to REQUEST_EXCEPTION; only a
                            // SocketException with one of the two exact messages below changes the
                            // status.
                            var errorStatus = ServerReturnCode.REQUEST_EXCEPTION
                            if (e is SocketException) {
                                if ("Socket closed" == e.message) {
                                    //流被关闭，视为下载取消
                                    errorStatus = ServerReturnCode.DOWNLOAD_CANNNEL
                                } else if ("Software caused connection abort" == e.message) {
                                    //网络异常
                                    errorStatus = ServerReturnCode.NET_WORK_FAIL
                                }
                            }
                            val msg = getErrMessage(errorStatus)
                            // Closes the response and both streams on the failure path. If closing
                            // throws, the mapped status is replaced by a generic
                            // REQUEST_EXCEPTION.
                            try {
                                response.close()
                                fis?.close()
                                fos?.close()
                            } catch (io: IOException) {
                                callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                                        context.getString(R.string.request_exception),
                                        saveFile)
                                return
                            }

                            // The file is passed back even on failure, so it may hold a partial
                            // download.
                            callBack?.onResponse(errorStatus, msg, saveFile)
                            return
                        }


                        // On success, a failure while closing still turns the result into
                        // REQUEST_EXCEPTION instead of SUCCESSFUL.
                        try {
                            fis?.close()
                            fos?.close()
                        } catch (io: IOException) {
                            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                                    context.getString(R.string.request_exception),
                                    saveFile)
                            return
                        }


                        callBack?.onResponse(ServerReturnCode.SUCCESSFUL,
                                "download successful",
                                saveFile)
                    } else {
                        // The status code is still read after close because it comes from the
                        // response line, not the body.
                        response.close()
                        // HTTP 408 is reported as TIME_OUT; every other non-2xx code is reported
                        // as a generic request exception.
                        if (response.code == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                            callBack?.onResponse(ServerReturnCode.TIME_OUT,
                                    context.getString(R.string.request_time_out),
                                    null)
                        } else {
                            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                                    context.getString(R.string.request_exception),
                                    null)
                        }
                    }
                }

                // Maps only the statuses the copy-loop catch can produce to messages; any other
                // code yields null.
                private fun getErrMessage(errorStatus: Int): String? {
                    return when (errorStatus) {
                        ServerReturnCode.NET_WORK_FAIL -> context.getString(R.string.net_warning)
                        ServerReturnCode.DOWNLOAD_CANNNEL -> context.getString(R.string.download_cancel)
                        ServerReturnCode.SUCCESSFUL -> "download successful"
                        ServerReturnCode.REQUEST_EXCEPTION -> context.getString(
                                R.string.request_exception)
                        else -> null
                    }
                }
            })
        } catch (e: Exception) {
            // Catches synchronous failures while building or queuing the call. For example, a
            // malformed URL makes Request.Builder.url throw IllegalArgumentException, which is
            // mapped to request_url_format_fail.
            hanlderException(e, callBack)
        }
    }

    /**
     * Generic over the result type so any HttpResponseEntityCallBack can be passed. Connectivity
     * is checked first, so an empty URL while offline is reported as NET_WORK_FAIL, and both
     * failures use the net_warning text.
     */
    private fun <T> isHanlderUrl(url: String, callBack: HttpResponseEntityCallBack<T>?): Boolean {
        if (!NetManager.isNetworkAccessible(context)) {
            callBack?.onResponse(ServerReturnCode.NET_WORK_FAIL,
                    context.getString(R.string.net_warning),
                    null)
            return false
        }
        //请求参数为空
        if (TextUtils.isEmpty(url)) {
            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                    context.getString(R.string.net_warning),
                    null)
            return false
        }
        return true

    }
    /**
     * Checks run in order, from timeout to unknown host, refused connection and bad URL, down to a
     * generic fallback. Every branch passes a null result.
     */
    private fun <T> hanlderException(ioException: Exception, callBack: HttpResponseEntityCallBack<T>?) {
        //服务器连接超时
        if (ioException is SocketTimeoutException) {
            callBack?.onResponse(ServerReturnCode.TIME_OUT,
                    context.getString(R.string.request_time_out),
                    null)
        } else if (ioException is UnknownHostException) {
            // 无法解析主机
            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                    context.getString(R.string.request_exception),
                    null)

        } else if (ioException is ConnectException) {
            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                    context.getString(R.string.connection_server_fail),
                    null)
        } else if (ioException is IllegalArgumentException) {
            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                    context.getString(R.string.request_url_format_fail),
                    null)
        } else {
            callBack?.onResponse(ServerReturnCode.REQUEST_EXCEPTION,
                    context.getString(R.string.request_exception),
                    null)
        }

    }

    /**
     * Single completion callback: code is a ServerReturnCode value, msg is display text, and
     * result is the payload or null.
     */
    interface HttpResponseEntityCallBack<Result> {
        fun onResponse(code: Int, msg: String?, result: Result?)
    }

    /**
     * Adds onDownloading, which receives the integer percentage computed in the copy loop.
     */
    interface OnDownloadListener : HttpResponseEntityCallBack<File> {

        fun onDownloading(progress: Int)
    }

    /**
     * Cancels every queued or running call tagged with this context, including calls from other
     * DownloadInterface instances built with the same context.
     */
    fun cancelRequest() {
        HttpMsgCenter.builder()!!.cancelRequestTag(
                context)
    }

    companion object {
        /**
         * Cancels every call on the shared client, not only downloads started by this class.
         */
        fun cancelAllRequest() {
            HttpMsgCenter.builder()!!.cancelAllRequest()
        }
    }
}
