/*
 * Declares a suspend POST endpoint whose full target is given per call, sending a prebuilt body
 * and returning ResultBean.
 */
package com.fenlaza.common.statistics.api

import com.fenlaza.base.bean.ResultBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface StatisticsService {

    @POST
    suspend fun addBehavior(@Url url: String, @Body body: RequestBody): ResultBean<Any>
}
