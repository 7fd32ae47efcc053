/*
 * Declares the login module's Retrofit endpoints. Each method receives its address through @Url,
 * so the caller supplies the path on every call. The POST methods send form-encoded fields and the
 * GET method sends query parameters. Each method suspends and returns the parsed ResultBean.
 * LoginRetrofitClient builds the implementation, and repositories such as GetCodeRepository call
 * it.
 */
package com.fenlaza.common.login.api

import com.fenlaza.base.bean.ResultBean
import com.fenlaza.common.bean.ConfigInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 模块名称：登录模块数据层
 * 包：com.fenlaza.common.login.api
 */
interface LoginService {

    /**
     * The event field tells the server which scenario the code is for, such as registration or
     * password reset.
     */
    @FormUrlEncoded
    @POST
    suspend fun sendCode(
        @Url url: String,
        @Field("mobile") mobile: String,
        @Field("event") event: String
    ): ResultBean<Any>

    /**
     * Logs in with an SMS captcha, and the result data comes back as an untyped map.
     */
    @FormUrlEncoded
    @POST
    suspend fun loginCode(
        @Url url: String,
        @Field("mobile") mobile: String,
        @Field("captcha") captcha: String,
        @Field("appid") appid: String,
        @Field("package_id") package_id: String,
        @Field("refer_page") refer_page: String
    ): ResultBean<Map<String, Any>>

    /**
     * Both new-password fields are sent exactly as given, and nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST
    suspend fun updatePwd(
        @Url url: String,
        @Field("mobile") mobile: String,
        @Field("captcha") captcha: String,
        @Field("newpassword") newpassword: String,
        @Field("repassword") repassword: String
    ): ResultBean<Any>

    /**
     * The mobile argument is sent as the username field.
     */
    @FormUrlEncoded
    @POST
    suspend fun login(
        @Url url: String,
        @Field("username") mobile: String,
        @Field("password") password: String,
        @Field("package_id") package_id: String,
        @Field("refer_page") refer_page: String
    ): ResultBean<Map<String, Any>>

    /**
     * Unlike the other methods, this one is a GET, so its three arguments go into the query
     * string.
     */
    @GET
    suspend fun getConfigUrls(
        @Url url: String,
        @Query("app_id") appId: String,
        @Query("ver") ver: String,
        @Query("config_no") config_no: String
    ): ResultBean<ConfigInfo>
}
