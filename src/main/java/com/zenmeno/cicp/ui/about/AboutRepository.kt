/*
 * Wraps two share requests as cold Flows of UiState. Each flow looks up its endpoint in configUrl,
 * takes the current user's token and calls AppService on the IO dispatcher, then emits a success
 * or error state. In catch, any failure becomes an error state and is rethrown as NetException,
 * unless it is a socket timeout.
 */
package com.zenmeno.cicp.ui.about

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.ShareInfo
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class AboutRepository(private val service : AppService): CommonRepository() {

    /**
     * 微信分享Api
     */
    suspend fun wechatShare():Flow<UiState<ShareInfo>>{
        return  flow {
            // A missing or non-string entry fails this cast inside the flow, so catch handles it
            // like any other failure.
            val url = configUrl[Api.WECHAT_SHARE] as String
            // With no user, the !! throws here, and catch reports it as a network error.
            val token= BaseApplication.user!!.token
            val bean = service.wechatShare(url,token)
            bean.doSuccess {
                emit(UiState(isSuccess = it))
            }.doError {
                emit(UiState(isError = it))
                // Throwing after the first error state makes catch emit a second error state with
                // the same server message.
                throw NetException(it)
            }
        }.onStart { emit(UiState(isLoading = true)) }
            .flowOn(Dispatchers.IO)
            .catch {
                it.message?.loge("HttpError")
                // A server error keeps its own message; any other failure is a network error.
                emit(UiState(isError = if (it is NetException) it.message else getText(R.string.network_error)))
                // A timeout ends the flow after the error state. Other failures reach the
                // collector, carrying the text "null" when there was no message.
                if (it !is SocketTimeoutException) {
                    throw NetException(it.message.toString())
                }
            }
    }


    /**
     * 分享App接口
     */
    suspend fun shareApp():Flow<UiState<Boolean>>{
        return  flow {
            val url= configUrl[Api.CICP_APPSHARE] as String
            //用户信息
            val token= BaseApplication.user!!.token
            val bean = service.shareApp(url,token)
            bean.doSuccess {
                // The response payload is dropped, and only true is reported.
                emit(UiState(isSuccess = true))
            }.doError {
                emit(UiState(isError = it))
                throw NetException(it)
            }
        }.onStart { }
            .flowOn(Dispatchers.IO)
            .catch {
                it.message?.loge("HttpError")
                // Unlike wechatShare, server errors here also show the generic network_error text.
                emit(UiState(isError = getText(R.string.network_error)))
                if (it !is SocketTimeoutException) {
                    throw NetException(it.message.toString())
                }
            }
    }

}
