/*
 * Builds cold flows that call the profile-update and phone-binding endpoints and turn each
 * response into view-model UI states. Each call reads its endpoint URL from configUrl and the
 * logged-in user's token. Success emits a success state. Failures emit an error state and are then
 * rethrown, so the collector must handle the exception too. The request runs on the IO dispatcher,
 * while catch, placed after flowOn, emits in the collector's context.
 */
package com.zenmeno.cicp.ui.minedetail

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.Constant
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

class MineDetailRepository(private val service: AppService) : CommonRepository() {
    /**
     * Sends the new name and avatar. Unlike bindPhoneToGolo, its onStart is empty, so no loading
     * state comes first.
     */
    suspend fun updateDetail(name: String, avatar: String): Flow<BaseViewModel.UiState<String>> {
        return flow {
            // If no user is logged in, the non-null assertion throws inside the flow, and the
            // catch reports it as a network error.
            val resp = service.updateDetail(
                configUrl[Api.UPDATE_DETAILS] as String,
                BaseApplication.user!!.token,
                name, avatar
            )
            // The success payload is a fixed marker string, which differs per method so observers
            // can tell which call finished.
            resp.doSuccess {
                emit(
                    value = BaseViewModel.UiState(
                        isLoading = false,
                        isSuccess = "Success"
                    )
                )
            }
            resp.doError {
                // Throwing ends the flow; the catch below emits this exception's message once.
                throw NetException(it)
            }

        }.onStart { }
            .flowOn(Dispatchers.IO)
            .catch {
                // Nothing is logged when the exception has no message.
                it.message?.loge("HttpError:")
                // Server errors keep their message; anything else is reported as a network error
                if (it is NetException) {
                    emit(BaseViewModel.UiState(isLoading = false, isError = it.message))
                    throw it
                }
                emit(BaseViewModel.UiState(isLoading = false, isError = getText(R.string.network_error)))
                // Non-server failures are rewrapped as NetException with their original message
                // text, and a null message becomes the text "null".
                throw NetException(it.message.toString())
            }
    }


    /**
     * Submits a mobile number and verification code along with Constant.APP_ID, and emits a
     * loading state before the request.
     */
    suspend fun bindPhoneToGolo(mobile: String, code: String): Flow<BaseViewModel.UiState<String>> {
        return flow {
            val resp = service.bindPhoneToGolo(
                configUrl[Api.BIND_PHONE_TO_GOLO] as String,
                BaseApplication.user!!.token, mobile, code, Constant.APP_ID
            )
            // The "bindPhone" marker lets observers tell this result from the profile update's.
            resp.doSuccess {
                emit(
                    value = BaseViewModel.UiState(
                        isLoading = false,
                        isSuccess = "bindPhone"
                    )
                )
            }
            resp.doError {
                throw NetException(it)
            }

        }.onStart { emit(BaseViewModel.UiState(isLoading = true)) }
            .flowOn(Dispatchers.IO)
            .catch {
                it.message?.loge("HttpError:")
                // Server errors keep their message; anything else is reported as a network error
                if (it is NetException) {
                    emit(BaseViewModel.UiState(isLoading = false, isError = it.message))
                    throw it
                }
                emit(BaseViewModel.UiState(isLoading = false, isError = getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
    }


}
