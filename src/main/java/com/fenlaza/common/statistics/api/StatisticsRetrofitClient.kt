/*
 * Holds one lazily built Retrofit StatisticsService for Constant.BASEURL, created on first access
 * and reused.
 */
package com.fenlaza.common.statistics.api

import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRetrofitClient

object StatisticsRetrofitClient : CommonRetrofitClient() {

    val service: StatisticsService by lazy {
        getService(StatisticsService::class.java, Constant.BASEURL)
    }

}
