/*
 * Downloads a file over HTTP into the app's external files directory under a fixed name and
 * reports to a ProgressListener. Each call derives a client from the shared one and adds an
 * interceptor that swaps the body for a ProgressResponseBody. Every read of the body then feeds
 * progress to that call's listener. The request runs asynchronously, and failures are moved to the
 * activity's UI thread. There is no separate success callback: completion shows up as progress
 * 100.
 */
package com.fenlaza.base.download

import android.app.Activity
import com.fenlaza.base.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadUtil {

    /**
     * 伴生对象里共用一个 okHttpClient
     */
    companion object {
        /**
         * Because the name is fixed, each download overwrites the previous file at the same path.
         */
        val APK_NAME = "cicpApp.apk"

        /**
         * Shared by all downloads. newBuilder keeps its timeouts and adds a per-call interceptor.
         */
        private val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)  //设置连接超时时间
            .readTimeout(10000, TimeUnit.MILLISECONDS) //设置读取超时时间
            .writeTimeout(10000, TimeUnit.MILLISECONDS) //设置写入超时时间
            .build()

        /**
         * 下载文件，保存在外部私有目录上
         */
        fun downloadFile(activity: Activity, url: String, listener: ProgressListener) {

            val client = okHttpClient.newBuilder().addInterceptor(
                object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val originalResponse = chain.proceed(chain.request())

                        // A null body is passed through unwrapped, so no progress is reported for
                        // it.
                        return originalResponse.newBuilder()
                            .body(
                                originalResponse.body?.let { ProgressResponseBody(it, listener) }
                            ).build()
                    }
                }
            ).build()

            client.newCall(Request.Builder().url(url).build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        activity.runOnUiThread { listener.onFailure(e) }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // An error status has no package to save: it is reported as a failure.
                        if (!response.isSuccessful) {
                            response.close()
                            activity.runOnUiThread { listener.onFailure(IOException("HTTP ${response.code}")) }
                            return
                        }
                        var fos: FileOutputStream? = null

                        //拿到输入流并保存到本地
                        val inputStream = response.body!!.byteStream()

                        //privateDir就是 Android/data/应用package/files
                        val privateDir = BaseApplication.sApplication.getExternalFilesDir(null)
                        //完整的路径
                        val file = File(privateDir,APK_NAME)
                        try {
                            //创建完整的路径文件
                            fos = FileOutputStream(file)

                            // Bytes are pulled 2048 at a time. Each read passes through
                            // ProgressResponseBody, which is what drives onProgress.
                            val buffer = ByteArray(2048)
                            var length = -1
                            while ((inputStream.read(buffer).also { length = it }) != -1) {
                                fos.write(buffer, 0, length)
                            }

                        }catch (e : Exception){
                            // A failed open or write reports onFailure, and any bytes already
                            // written stay in the file.
                            activity.runOnUiThread { listener.onFailure(e) }
                        } finally {
                            // The streams are closed whether or not copying failed. fos is still
                            // null when the file could not be opened.
                            fos?.flush()
                            fos?.close()
                            inputStream.close()
                        }
                    }
                })
        }
    }
}
