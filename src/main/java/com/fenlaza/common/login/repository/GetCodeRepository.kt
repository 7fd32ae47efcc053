/*
 * Turns the send-code request into a Flow of LoginUiState that starts with a loading state and
 * then gives a success or error state. A failure reaches the collector as a NetException after an
 * error state is emitted. flowOn runs the request and onStart on the IO dispatcher. The catch
 * operator comes after flowOn, so it runs in the collector's context.
 */
package com.fenlaza.common.login.repository

import com.fenlaza.base.bean.User
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.api.LoginService
import com.fenlaza.common.login.viewmodel.LoginUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * 模块名称：用户登录模块数据层
 * 包：com.fenlaza.common.login.repository
 */
class GetCodeRepository constructor(private val service: LoginService) : CommonRepository() {
    /**
     * 注册 、忘记密码->获取验证码
     * ... 根据event值区分场景
     */
    suspend fun getCode(mobile: String, event: String):
            Flow<LoginUiState<User>> = flow<LoginUiState<User>> {
        // If configUrl has no SEND_CODE entry, the !! throws, and catch turns that exception into
        // a NetException.
        service.sendCode(configUrl[Api.SEND_CODE]!!, mobile, event)
            .doSuccess {
                emit(
                    LoginUiState(
                        getCodeSuccess = true
                    )
                )
            }
            .doError {
                emit(
                    LoginUiState(
                        isError = it
                    )
                )
                // Throwing here ends the flow and hands control to the catch operator below.
                throw NetException(it)
            }
    }.onStart {
        emit(
            LoginUiState(
                isLoading = true
            )
        )
    }.flowOn(Dispatchers.IO)
        .catch {
            it.message?.let { message -> loge(message, "HttpError:") }
            // A NetException is rethrown as it is, while any other exception is wrapped.
            if (it is NetException) {
                emit(
                    LoginUiState(
                        isError = it.message
                    )
                )
                throw it
            }
            emit(
                LoginUiState(
                    isError = it.message
                )
            )
            // toString turns a null message into the text "null", so the wrapper always receives a
            // string.
            throw NetException(it.message.toString())
        }
}
