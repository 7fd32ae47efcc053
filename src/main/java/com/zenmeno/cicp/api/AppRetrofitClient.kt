/*
 * Holds one lazily created AppService, built on first use through the inherited getService with
 * Constant.BASEURL.
 */
package com.zenmeno.cicp.api

import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRetrofitClient

object AppRetrofitClient : CommonRetrofitClient() {

    //api接口
    val service: AppService by lazy { getService(AppService::class.java, Constant.BASEURL) }

}
