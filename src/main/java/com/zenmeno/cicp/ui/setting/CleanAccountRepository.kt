/*
 * Fetches and submits the account-logoff request and turns each AppService response into
 * CleanAccountUiState values. Both methods build the same pipeline: onStart emits a loading state,
 * the body runs on Dispatchers.IO through flowOn, and catch turns any failure into an error state
 * and then rethrows it.
 */
package com.zenmeno.cicp.ui.setting

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.CleanAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class CleanAccountRepository(private val service: AppService) : CommonRepository() {

    /**
     * Emits a loading state, then the success state with the returned payload. A null user or a
     * missing configUrl entry throws inside the body, so it reaches catch's else branch.
     */
    suspend fun getLogoff(): Flow<CleanAccountViewModel.CleanAccountUiState<CleanAccount>> =
        flow<CleanAccountViewModel.CleanAccountUiState<CleanAccount>> {
            val bean =
                service.getLogoff(
                    configUrl[Api.GETLOGOFF] as String,
                    BaseApplication.user!!.token
                )
            bean.doSuccess {
                emit(
                    CleanAccountViewModel.CleanAccountUiState(
                        isSuccess = it
                    )
                )
            }.doError {
                emit(
                    CleanAccountViewModel.CleanAccountUiState(
                        isError = it
                    )
                )
                // Throwing after the emit sends control to catch, which emits a second error state
                // and rethrows, so the collector also ends with a NetException.
                throw NetException(it)
            }
        }.onStart { emit(CleanAccountViewModel.CleanAccountUiState(isLoading = true)) }
            .flowOn(Dispatchers.IO)
            .catch {
                // This logs only when the exception has a message.
                it.message?.loge("HttpError:")
                when (it) {
                    is NetException -> {
                        emit(
                            CleanAccountViewModel.CleanAccountUiState(
                                isError = it.message
                            )
                        )
                        // The rethrow means the throw at the end of this block runs only for
                        // non-NetException failures.
                        throw it
                    }
                    else -> emit(
                        CleanAccountViewModel.CleanAccountUiState(
                            isError = getText(R.string.network_error)
                        )
                    )
                }
                // For example, a failure whose message is null is rethrown as
                // NetException("null").
                throw NetException(it.message.toString())
            }

    /**
     * This follows getLogoff's pipeline, but on success it emits addSuccess = true and drops the
     * response payload.
     */
    suspend fun addLogoff(): Flow<CleanAccountViewModel.CleanAccountUiState<CleanAccount>> =
        flow<CleanAccountViewModel.CleanAccountUiState<CleanAccount>> {
            val bean =
                service.addLogoff(
                    configUrl[Api.ADDLOGOFF] as String,
                    BaseApplication.user!!.token
                )
            bean.doSuccess {
                emit(
                    CleanAccountViewModel.CleanAccountUiState(
                        addSuccess = true
                    )
                )
            }.doError {
                emit(
                    CleanAccountViewModel.CleanAccountUiState(
                        isError = it
                    )
                )
                // As in getLogoff, catch emits this error again before the exception reaches the
                // collector.
                throw NetException(it)
            }
        }.onStart { emit(CleanAccountViewModel.CleanAccountUiState(isLoading = true)) }
            .flowOn(Dispatchers.IO)
            .catch {
                it.message?.loge("HttpError:")
                when (it) {
                    is NetException -> {
                        emit(
                            CleanAccountViewModel.CleanAccountUiState(
                                isError = it.message
                            )
                        )
                        throw it
                    }
                    else -> emit(
                        CleanAccountViewModel.CleanAccountUiState(
                            isError = getText(R.string.network_error)
                        )
                    )
                }
                // This rethrows whatever the else branch caught as a NetException, so every
                // failure ends the flow the same way.
                throw NetException(it.message.toString())
            }
}
