/*
 * Wraps two token-authenticated AppService calls as cold Flows of UiState. Each flow looks up its
 * endpoint URL in configUrl, reads the token from BaseApplication.user and runs the request on
 * Dispatchers.IO. A success emits the result. A failure is logged and ends as a thrown
 * NetException. Only intelligence emits loading and error states; myDevice leaves failures to the
 * collector.
 */
package com.zenmeno.cicp.ui.setting

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.DeviceInfo
import com.zenmeno.cicp.bean.OffPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class SettingRepository(private val service: AppService) : CommonRepository(){

    suspend fun intelligence(
            state: String?
    ): Flow<BaseViewModel.UiState<OffPrice>> {
        return flow {
            // A missing URL or user makes !! throw inside the flow, so the catch below reports it
            // as network_error.
            val url: String = configUrl[Api.INTELLIGENCE]!!

            val token: String = BaseApplication.user!!.token;
            val bean = service.intelligence(url, token, state)
            bean.doSuccess {
                emit(BaseViewModel.UiState(isSuccess = it))
            }.doError { message ->
                emit(BaseViewModel.UiState(isError = message))
                // Throwing after the emit stops the flow. The catch then emits a second error
                // state with this message and rethrows.
                throw NetException(message);
            }
        }.onStart {
            emit(BaseViewModel.UiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
                .catch {
                    if (it.message != null)
                        it.message!!.loge("HttpError:")
                    if (it is NetException) {
                        emit(BaseViewModel.UiState(isError = it.message))
                        throw it
                    }
                    emit(BaseViewModel.UiState(isError = getText(R.string.network_error)))
                    throw NetException(it.message.toString())
                }
    }

    suspend fun myDevice(
    ): Flow<BaseViewModel.UiState<MutableList<DeviceInfo>>> {
        return flow {
            val url: String = configUrl[Api.MY_DEVICE]!!

            val token: String = BaseApplication.user!!.token;
            val bean = service.myDevice(url, token)
            bean.doSuccess {
                emit(BaseViewModel.UiState(isSuccess = it))
            }.doError { message ->
                throw NetException(message);
            }
        }.flowOn(Dispatchers.IO)
                .catch {
                    if (it.message != null)
                        it.message!!.loge("HttpError:")
                    if (it is NetException) {
                        throw it
                    }
                    throw NetException(it.message.toString())
                }
    }

}
