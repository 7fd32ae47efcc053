/*
 * Exposes one lazily built LoginService, bound to Constant.BASEURL through the inherited
 * getService.
 */
package com.fenlaza.common.login.api

import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRetrofitClient

object LoginRetrofitClient : CommonRetrofitClient() {

    val service: LoginService by lazy {
        getService(LoginService::class.java, Constant.BASEURL)
    }
}
