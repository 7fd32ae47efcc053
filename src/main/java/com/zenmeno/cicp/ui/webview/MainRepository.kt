/*
 * Wraps each AppService call in a cold flow for the web view screen. On start, the flow emits a
 * loading state. It then emits one state built from the response's doSuccess or doError callbacks
 * and runs the request on Dispatchers.IO. Because catch sits after flowOn, an exception thrown
 * upstream becomes an error state carrying its message, delivered after the loading state.
 * Endpoint URLs come from the inherited configUrl map or getUrl, and tokens come from
 * BaseApplication.user. Nothing is requested until the flow is collected, and each new collection
 * sends the request again.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.CheckBindInfo
import com.zenmeno.cicp.bean.MainBottomMenu
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.bean.PosterBean
import com.zenmeno.cicp.bean.UnReadMsgInfo
import com.zenmeno.cicp.bean.UserTagsInfo
import com.zenmeno.cicp.bean.Version
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Relies on CommonRepository for configUrl, getUrl and uploadFilesBlock; the only state it keeps
 * is the service it is given.
 */
class MainRepository(val service: AppService) : CommonRepository() {
    /**
     * 获取支付接口数据
     * origin为car时汽车平台的支付，其他只要是cicp的支付
     */
    suspend fun getPayData(id:String,type:String,method:String,origin:String = "cicp")=flow<MainViewModel.PayUiState> {
        // Only the exact origin "car" picks CICP_CAR_ORDER_PAY; the default "cicp" or any other
        // string, such as "Car", falls to GETPAYDATA.
        val url: String = if (origin == "car") {
            // The !! on a missing key throws inside the flow, so the collector gets
            // PayUiState(isError = message) instead of a crash.
            configUrl[Api.CICP_CAR_ORDER_PAY]!!
        }else{
            configUrl[Api.GETPAYDATA]!!
        }
        // A logged-out user makes user!! throw; the catch turns that into an error state that
        // follows the loading state.
        val token = BaseApplication.user!!.token
        val res = service.getPayData(url,token,id,type,method)
        // The success value goes into wxPaySuccess, so collectors can tell this answer from the
        // alipay one, which fills the alipay field of the same state type.
        res.doSuccess { emit(MainViewModel.PayUiState(wxPaySuccess = it)) }
            .doError { emit(MainViewModel.PayUiState(isError = it)) }
    }.onStart { emit(MainViewModel.PayUiState(isLoading = true))
    }.flowOn(Dispatchers.IO)
        .catch { emit(MainViewModel.PayUiState(isError = it.message)) }

    /**
     * 使用服务器SDK支付接口
     */
    suspend fun alipay(id:String,type:String,method:String,origin:String = "cicp")= flow<MainViewModel.PayUiState>{
        // Uses the same origin rule and endpoints as getPayData; only the service call and the
        // field that receives the result differ.
        val url: String = if (origin == "car") {
            configUrl[Api.CICP_CAR_ORDER_PAY]!!
        }else{
            configUrl[Api.GETPAYDATA]!!
        }
        // Same login precondition as getPayData; a null user ends in an error state, not an
        // exception at the caller.
        val token = BaseApplication.user!!.token
        val res = service.alipay(url,token,id,type,method)
        // The success value goes into the alipay field, so a collector sharing PayUiState with
        // getPayData can see which payment path answered.
        res.doSuccess { emit(MainViewModel.PayUiState(alipay = it)) }
            .doError { emit(MainViewModel.PayUiState(isError = it)) }
    }.onStart { emit(MainViewModel.PayUiState(isLoading = true)) }
        .flowOn(Dispatchers.IO)
        .catch { emit(MainViewModel.PayUiState(isError = it.message)) }

    /**
     * 获取或发送推送token
     */
    suspend fun bindDevice(notice: Int)= flow<MainViewModel.PayUiState>{
        // Both result callbacks below are empty, so a collector sees only the loading state, or an
        // error state when something throws.
        val url: String = configUrl[Api.BIND_DEVICE]!!
        val token = BaseApplication.user!!.token
        // pushToken is forwarded as read, with no check for an empty or missing value.
        val  pushToken = BaseApplication.pushToken
        val res = service.bindDevice(url,token,pushToken,1,notice)
        res.doSuccess { }
            .doError { }
    }.onStart { emit(MainViewModel.PayUiState(isLoading = true)) }
        .flowOn(Dispatchers.IO)
        .catch { emit(MainViewModel.PayUiState(isError = it.message)) }

    /**
     * 保存新手任务完成
     */
    suspend fun saveTaskFinish(type:String,task_id:String,id:String?) = flow<BaseViewModel.UiState<Boolean>> {
        // The response body is discarded, so success always reaches the collector as
        // Success(true).
        val url: String = configUrl[Api.SAVE_TASK_FINISH]!!
        val token  = BaseApplication.user!!.token
        // id is nullable and is passed through unchanged.
        val res  = service.saveTaskFinish(url,token,type,task_id,id)
        res.doSuccess { emit(BaseViewModel.UiState.Success(true)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     *  检测最新版本
     */
    suspend fun versionLatest(vision_no:String)=flow<BaseViewModel.UiState<Version>>{
        // No user token is read here, so the version check also works when nobody is logged in.
        val url: String = configUrl[Api.VERSION_LATEST]!!
        // The flag is "1" when the base URL contains "cicptest" anywhere, for example a host named
        // cicptest.x, and "0" for every other URL.
        val isTest= if (Constant.BASEURL.indexOf("cicptest")!= -1) "1" else "0"
        val res  = service.versionLatest(url,isTest,Constant.APP_ID,vision_no)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     * 压缩图片+上传图片
     * @param urls 原图的地址
     */

    suspend fun uploadFiles(urls: List<String>)= flow<BaseViewModel.UiState<String>>{ uploadFilesBlock(urls.toMutableList(), this@MainRepository)
        }.flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     * 检查手机绑定状态
     */

    suspend fun checkBind()=flow<BaseViewModel.UiState<CheckBindInfo>>{
        // Requires a logged-in user; without one, user!! throws and the collector gets an error
        // state.
        val url: String = configUrl[Api.CICP_CHECKBIND]!!
        val token = BaseApplication.user!!.token
        val res = service.checkBind(url,token)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }


    /**
     * 绑定手机号到golo
     */
    suspend fun bindPhoneToGolo(mobile:String,code:String) = flow<BaseViewModel.UiState<String>>{
        val url: String = configUrl[Api.BIND_PHONE_TO_GOLO]!!
        val token = BaseApplication.user!!.token
        // The app id is sent along with the phone and code, so the binding is tied to this app.
        val appId = Constant.APP_ID
        val res = service.bindPhoneToGolo(url,token,mobile,code,appId)
        // The response value is dropped, and the collector receives the constant "bindPhone" as
        // the success payload.
        res.doSuccess { emit(BaseViewModel.UiState.Success("bindPhone")) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }
    /**
     * 查看当前用户 多设备信息
     */
    suspend fun getMyMultiDevice(page:Int)= flow<BaseViewModel.UiState<MultiDevice>> {
        val url: String = configUrl[Api.MY_MULTI_DEVICE]!!
        val token  = BaseApplication.user!!.token
        // page is forwarded without range checks; any paging rules are left to the server.
        val res  = service.getMyMultiDevice(url,token,page)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }
    /**
     * 获取底部菜单信息
     */
    suspend fun getMainBottomMenu() = flow<BaseViewModel.UiState<List<MainBottomMenu>>> {
        // Unlike most methods here, this one uses getUrl and getToken, so a logged-out user sends
        // a null token instead of throwing.
        val url: String = getUrl(Api.CICP_MAIN_MENU)
        val token  = getToken()
        // The app version and id travel with the request alongside the token.
        val appVersion = BaseApplication.appVersion
        val appId = Constant.APP_ID
        val res  = service.getMainBottomMenu(url,token,appVersion,appId)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     * 通过扫码绑定。maincc是扫描得到的唯一id 传给后台 进行绑定
     */

    suspend fun bindQrCode(maincc:String) = flow<BaseViewModel.UiState<Any>> {
        val url: String = getUrl(Api.CICP_API_THIRDS_BIND_MAIN)
        // The user is read once into a local, so the token comes from that same user object.
        val user = BaseApplication.user!!
        val token = user.token
        // maincc, the id read from the scanned code, is forwarded unchanged.
        val res  = service.bindQrCode(url, token,maincc)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }

    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     * 注册登录
     */

    suspend fun appInstallRegisterLogin(packageId:String) = flow<MainViewModel.PayUiState> {
        // getToken lets this run before login with a null token; as in bindDevice, the empty
        // callbacks mean only loading or error states reach the collector.
        val url: String = configUrl[Api.APP_INSTALL_REGISTER_LOGIN]!!
        val  token = getToken()
        val res  = service.appInstallRegisterLogin(url, token,packageId)
        res.doSuccess { }
            .doError { }
    }.onStart { emit(MainViewModel.PayUiState(isLoading = true)) }
        .flowOn(Dispatchers.IO)
        .catch { emit(MainViewModel.PayUiState(isError = it.message)) }

    /**
     * 未读消息数
     */
    suspend fun getUnReadMsgTotal()=flow<BaseViewModel.UiState<UnReadMsgInfo>> {
        val url: String = configUrl[Api.GET_UN_READ_MSG_TOTAL]!!
        // A null token is sent when logged out, instead of failing with an exception.
        val token  = getToken()
        val res  = service.getUnReadMsgTotal(url, token)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     * 获取唤醒广告数据
     */
    suspend fun getwakeAd() = flow<BaseViewModel.UiState<PosterBean>> {
        val url: String = configUrl[Api.APP_GETWAKEAD]!!
        // Works without login because getToken returns null rather than throwing.
        val token  = getToken()
        val res  = service.getwakeAd(url, token)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }

    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     * 获取用户标签
     */
    suspend fun getUserTags()=flow<BaseViewModel.UiState<UserTagsInfo>> {
        val url: String = configUrl[Api.USER_TAGS]!!
        // Same null-tolerant token as the other getToken callers; any rejection is left to the
        // server's error response.
        val token  = getToken()
        val res  = service.getUserTags(url, token)
        res.doSuccess { emit(BaseViewModel.UiState.Success(it)) }
            .doError { emit(BaseViewModel.UiState.Error(it)) }
    }.onStart { emit(BaseViewModel.UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { emit(BaseViewModel.UiState.Error(it.message)) }

    /**
     * 获取token
     */
    private fun getToken():String? {
        // The safe call means a user cleared between the null check and the read yields null
        // instead of a crash.
        return if (BaseApplication.user  != null)  BaseApplication.user?.token else null
    }
}
