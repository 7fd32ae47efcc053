/*
 * Sends a QR-code login confirmation to the server and reports the outcome as a Flow of UiState
 * values. The request runs on Dispatchers.IO. A UiState(true) is emitted first, then a success
 * state if the response succeeds. Any failure is turned into an error state and rethrown as
 * NetException.
 */
package com.zenmeno.cicp.ui.scanQrcodeLogin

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class ScanQrcodeLoginRepository(val service: AppService) : CommonRepository() {

    suspend fun scanQrcodeLogin(
        login_status: String?,
        unique: String?,
        timestamp: String?,
        cc_id: String?
    ): Flow<UiState<Boolean>> = flow {
        // A missing configUrl entry or a null user makes !! throw, which reaches catch as a
        // non-NetException.
        configUrl[Api.scanQrcodeLogin]!!.run {
           service.scanQrcodeLogin(
               this,
               BaseApplication.user!!.token,
               login_status,
               unique,
               timestamp,
               cc_id
           )
        }.doSuccess { emit(UiState(isSuccess = true)) }
            .doError { throw NetException(it) }
    }.onStart { emit(UiState(true)) }
        .flowOn(Dispatchers.IO)
        .catch {
            it.message?.loge("HttpError:")
            // Server errors keep their own message; anything else shows the generic network error
            // text but is still rethrown as NetException.
            if (it is NetException){
                emit(UiState(isError = it.message))
                throw it
            }else{
                emit(UiState(isError = getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
        }
}
