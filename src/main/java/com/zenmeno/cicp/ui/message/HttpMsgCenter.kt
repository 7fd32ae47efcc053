/*
 * Holds one lazily created OkHttpClient with 120-second connect, read and write timeouts, reached
 * through builder(). Cancellation goes through the client's dispatcher, either by request tag or
 * for all calls at once.
 */
package com.zenmeno.cicp.ui.message

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpMsgCenter private constructor() {
    val httpClient: OkHttpClient

    init {
        httpClient = OkHttpClient.Builder().connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS).build()
    }

    /**
     * 取消请求
     */
    fun cancelRequestTag(tag: Any) {
        // Both the queued and the running lists are scanned, so a call is cancelled whether or not
        // it has started; tags are compared with equals.
        for (call in httpClient.dispatcher.queuedCalls()) {
            if (tag == call.request().tag()) {
                call.cancel()
            }
        }
        for (call in httpClient.dispatcher.runningCalls()) {
            if (tag == call.request().tag()) {
                call.cancel()
            }
        }
    }

    fun cancelAllRequest() {
        httpClient.dispatcher.cancelAll()
    }


    fun release() {
        cancelAllRequest()
    }

    companion object {

        private var instance: HttpMsgCenter? = null

        @JvmStatic
        fun builder(): HttpMsgCenter? {
            if (instance == null) {
                synchronized(HttpMsgCenter::class.java) {
                    if (instance == null) {
                        instance = HttpMsgCenter()
                    }
                }
            }
            return instance
        }
    }


}
