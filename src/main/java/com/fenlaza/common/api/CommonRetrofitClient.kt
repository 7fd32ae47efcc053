/*
 * Creates Retrofit services that share one OkHttp client per instance of this class. The client is
 * built on first use, with 15-second connect, read and write timeouts.
 */
package com.fenlaza.common.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services on one shared OkHttp client, answers parsed by Gson.
 */
open class CommonRetrofitClient {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Builds a new Retrofit on every call; baseUrl must end in "/" or Retrofit throws
     * IllegalArgumentException.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(serviceClass)
}
