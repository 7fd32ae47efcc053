/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, so each call must run inside a
 * coroutine. Every method takes the full request address through @Url, which overrides or resolves
 * against the base URL given to getService. Every method returns a ResultBean wrapper, and some
 * use Gson's JsonObject where the payload has no fixed shape. The session token goes in each
 * request rather than in a shared header, as a query parameter on GET and DELETE, a form field on
 * @FormUrlEncoded POST, or a multipart part in uploadImg.
 */
package com.zenmeno.cicp.api

import com.google.gson.JsonObject
import com.fenlaza.base.bean.ResultBean
import com.fenlaza.base.bean.User
import com.zenmeno.cicp.bean.AddressListInfo
import com.zenmeno.cicp.bean.AreaInfo
import com.zenmeno.cicp.bean.ChatLastTimeInfo
import com.zenmeno.cicp.bean.CheckBindInfo
import com.zenmeno.cicp.bean.CleanAccount
import com.zenmeno.cicp.bean.CommunityInfo
import com.zenmeno.cicp.bean.DeviceInfo
import com.zenmeno.cicp.bean.MainBottomMenu
import com.zenmeno.cicp.bean.MineInfo
import com.zenmeno.cicp.bean.MineMenuBean
import com.zenmeno.cicp.bean.MineWorkBean
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.bean.MyOtherData
import com.zenmeno.cicp.bean.OffPrice
import com.zenmeno.cicp.bean.PosterBean
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.bean.ShowBreakInfo
import com.zenmeno.cicp.bean.SignLogInfo
import com.zenmeno.cicp.bean.SignSuccess
import com.zenmeno.cicp.bean.TaskListInfo
import com.zenmeno.cicp.bean.TaskRemindNewInfo
import com.zenmeno.cicp.bean.UnReadMsgInfo
import com.zenmeno.cicp.bean.UploadInfo
import com.zenmeno.cicp.bean.UserTagsInfo
import com.zenmeno.cicp.bean.Version
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface AppService {

    /**
     * 服务启动
     */
    @FormUrlEncoded
    @POST
    suspend fun appInstallRegisterLogin(
        @Url url: String,
        @Field("token") token: String?,
        @Field("package_id") messageIds: String
    ): ResultBean<Any>

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST
    suspend fun sign(@Url url: String, @Field("token") token: String): ResultBean<SignSuccess>

    /**
     * 获取签到日志
     */
    @GET
    suspend fun signLog(@Url url: String, @Query("token") token: String): ResultBean<SignLogInfo>

    /**
     * 是否显示签到中断
     */
    @FormUrlEncoded
    @POST
    suspend fun isShowSignBreak(
        @Url url: String,
        @Field("token") token: String
    ): ResultBean<ShowBreakInfo>

    /**
     * 任务提醒
     */
    @GET
    suspend fun taskRemind(
        @Url url: String,
        @Query("token") token: String,
        @Query("scene") scene: String? = null
    ): ResultBean<List<TaskListInfo>>

    /**
     * 任务提醒更多
     */
    @GET
    suspend fun taskRemindMore(
        @Url url: String,
        @Query("token") token: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("scene") scene: String? = null
    ): ResultBean<List<TaskListInfo>>

    /**
     * 任务提醒新的
     */
    @GET
    suspend fun taskRemindNew(
        @Url url: String,
        @Query("token") token: String,
        @Query("scene") scene: String? = null
    ): ResultBean<TaskRemindNewInfo>

    /**
     * 获取用户标签
     */
    @GET
    suspend fun getUserTags(
        @Url url: String,
        @Query("token") token: String?
    ): ResultBean<UserTagsInfo>

    /**
     *意见反馈
     */
    @FormUrlEncoded
    @POST
    suspend fun feedback(
        @Url url: String,
        @Field("token") token: String,
        @Field("content") content: String,
        @Field("img_ids") img_ids: String
    ): ResultBean<Any>

    /**
     * 客服坐席管理
     */
    @GET
    suspend fun customManager(
        @Url url: String,
        @Query("key") key: String?,
        @Query("token") token: String,
        @Query("app_id") app_id: String
    ): ResultBean<JsonObject>

    /**
     * 获取私信消息未读数量
     */
    @GET
    suspend fun getUnReadMsgTotal(
        @Url url: String,
        @Query("token") token: String?
    ): ResultBean<UnReadMsgInfo>

    /**
     * 扫码登录
     */
    @FormUrlEncoded
    @POST
    suspend fun scanQrcodeLogin(
        @Url url: String,
        @Field("token") token: String,
        @Field("login_status") login_status: String?,
        @Field("unique") unique: String?,
        @Field("timestamp") timestamp: String?,
        @Field("cc_id") cc_id: String?
    ): ResultBean<Any>

    /**
     * golo绑定手机号
     */
    @FormUrlEncoded
    @POST
    suspend fun bindPhoneToGolo(
        @Url url: String,
        @Field("token") token: String,
        @Field("mobile") name: String?,
        @Field("captcha") captcha: String?,
        @Field("app_id") appId: String
    ): ResultBean<Any>

    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST
    suspend fun bindDevice(
        @Url url: String,
        @Field("token") token: String,
        @Field("device_token") messageIds: String,
        @Field("platform") platform: Int,
        @Field("notice") notice: Int
    ): ResultBean<Any>

    /**
     * 提交任务已读
     */
    @FormUrlEncoded
    @POST
    suspend fun taskRead(
        @Url url: String,
        @Field("token") token: String,
        @Field("message_ids") messageIds: String
    ): ResultBean<Any>

    /**
     * 获取用户信息
     */
    @GET
    suspend fun getUserInfo(@Url url: String, @Query("token") token: String): ResultBean<User>

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST
    suspend fun updateDetail(
        @Url url: String,
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("avatar") avatar: String
    ): ResultBean<Any>

    /**
     * 绑定二维码
     */
    @GET
    suspend fun bindQrCode(
        @Url url: String,
        @Query("token") key: String,
        @Query("maincc") token: String
    ): ResultBean<Any>

    /**
     * 获取地址
     */
    @GET
    suspend fun getArea(
        @Url url: String,
        @Query("pid") pid: String,
        @Query("token") appId: String
    ): ResultBean<List<AreaInfo>>

    /**
     * 获取地址列表
     */
    @GET
    suspend fun getAddressList(
        @Url url: String,
        @Query("token") appId: String
    ): ResultBean<List<AddressListInfo>>

    /**
     * 删除地址
     */
    @DELETE
    suspend fun deleteAddress(
        @Url rul: String,
        @Query("token") token: String,
        @Query("id") id: String
    ): ResultBean<Any>

    /**
     * 新增/编辑地址
     */
    @FormUrlEncoded
    @POST
    suspend fun address(
        @Url url: String,
        @Field("token") token: String,
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("province") province: String,
        @Field("province_id") province_id: String,
        @Field("city") city: String,
        @Field("city_id") city_id: String,
        @Field("region") region: String,
        @Field("region_id") region_id: String,
        @Field("detail") detail: String,
        @Field("is_default") is_default: Int
    ): ResultBean<AddressListInfo>

    /**
     * 检查绑定状态
     */
    @GET
    suspend fun checkBind(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<CheckBindInfo>

    /**
     * 支付宝获取支付信息
     */
    @GET
    suspend fun alipay(
        @Url url: String,
        @Query("token") token: String,
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("method") method: String
    ): ResultBean<String>

    /**
     * 检查任务新消息
     */
    @GET
    suspend fun rewardTaskMsgStatus(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<JsonObject>

    /**
     * 获取支付信息
     */
    @GET
    suspend fun getPayData(
        @Url url: String,
        @Query("token") token: String,
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("method") method: String
    ): ResultBean<String>

    /**
     * 获取用户最后聊天时间
     */
    @GET
    suspend fun userChatLastTime(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<List<ChatLastTimeInfo>>

    //上传图片
    @Multipart
    @POST
    suspend fun uploadImg(
        @Url url: String,
        @Part token: MultipartBody.Part,
        @Part part: MultipartBody.Part
    ): ResultBean<UploadInfo>

    //获取分享的信息
    @GET
    suspend fun wechatShare(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<ShareInfo>

    //任务领取奖励提交
    @GET
    suspend fun saveTaskFinish(
        @Url url: String,
        @Query("token") token: String,
        @Query("type") type: String,
        @Query("task_id") task_id: String,
        @Query("id") id: String?
    ): ResultBean<Any>

    //版本更新
    @GET
    suspend fun
            /**
             * Unlike every other method here, this call sends no token. It reads the Version
             * result using only is_test, app_id and vision_no. All three are non-null Strings, so
             * every request carries all three query parameters.
             */
            versionLatest(
        @Url url: String,
        @Query("is_test") is_test: String,
        @Query("app_id") app_id: String,
        @Query("vision_no") vision_no: String
    ): ResultBean<Version>

    //获取社区开关
    @GET
    suspend fun getUrlByKey(
        @Url url: String,
        @Query("token") token: String,
        @Query("key") key: String,
    ): ResultBean<CommunityInfo>

    //保存对应服务时间
    @GET
    suspend fun saveServiceTime(
        @Url url: String,
        @Query("token") token: String,
        @Query("type") type: Int,
        @Query("time") time: Long,
    ): ResultBean<Any>

    //获取广告
    @GET
    suspend fun getwakeAd(
        @Url url: String,
        @Query("token") token: String?,
    ): ResultBean<PosterBean>
    //获取配置信息
    @GET
    suspend fun getMyMenus(
        @Url url: String,
        @Query("token") token: String,
    ): ResultBean<List<MineWorkBean>>
    //获取设备信息
    @GET
    suspend fun myDevice(
        @Url url: String,
        @Query("token") appId: String,
    ): ResultBean<MutableList<DeviceInfo>>
    //获取我的奖励
    @GET
    suspend fun mineReward(
        @Url url: String,
        @Query("token") appId: String,
    ): ResultBean<MineInfo>
    //我的模块
    @GET
    suspend fun getMineMenu(
        @Url url: String,
        @Query("token") token: String,
        @Query("app_id") app_id: String
    ): ResultBean<MineMenuBean>

    //底部tab数据
    @GET
    suspend fun getMainBottomMenu(
        @Url url: String,
        @Query("token") token: String?,
        @Query("app_version") vision_no: String,
        @Query("app_id") app_id: String
    ): ResultBean<List<MainBottomMenu>>

    //文章数据
    @GET
    suspend fun article(
        @Url url: String,
        @Query("token") token: String,
        @Query("type") type: Int,
        @Query("limit") limit: Int = 10,
        @Query("page") page: Int = 1
    ): ResultBean<JsonObject>

    //用户注销
    @GET
    suspend fun addLogoff(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<Any>

    //获取注销信息
    @GET
    suspend fun getLogoff(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<CleanAccount>

    //是否安装业务应用
    @GET
    suspend fun isInstallBusiness(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<JsonObject>

    //多装设备管理
    @GET
    suspend fun getMyMultiDevice(
        @Url url: String,
        @Query("token") token: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): ResultBean<MultiDevice>

    //分享app
    @GET
    suspend fun shareApp(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<Any>

    //我的统计数据
    @GET
    suspend fun myStatistics(
        @Url url: String,
        @Query("token") token: String
    ): ResultBean<MyOtherData>
    //智能设置
    @FormUrlEncoded
    @POST
    suspend fun intelligence(
        @Url url: String,
        @Field("token") token: String,
        @Field("is_set") state: String?
    ): ResultBean<OffPrice>
}
