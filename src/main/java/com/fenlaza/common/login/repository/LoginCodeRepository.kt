/*
 * Runs the two login requests, by verification code and by account and password, as cold flows of
 * UI state. Each flow emits a loading state when collection starts, calls the service on the IO
 * dispatcher, and on success stores the returned user info in BaseApplication's shared fields
 * before emitting the user. Failures are logged, emitted as an error state and rethrown as
 * NetException, so collectors must handle the thrown exception as well as the emitted states.
 */
package com.fenlaza.common.login.repository

import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.loge
import com.fenlaza.common.Constant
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

class LoginCodeRepository(
    private val service: LoginService
) : CommonRepository() {
    /**
     * 验证码登录
     */
    suspend fun loginCode(
        mobile: String,
        captcha: String,
        packageID: String,
        refer_page: String
    ): Flow<LoginUiState<User>> {
        // Nothing runs until the flow is collected, and the URL is looked up in configUrl only
        // then. A missing entry makes the non-null assertion throw NullPointerException, which the
        // catch block below rewraps as NetException.
        return flow {
            service.loginCode(
                configUrl[Api.LOGIN_CODE]!!,
                mobile,
                captcha,
                Constant.APP_ID,
                packageID,
                refer_page
            ).doSuccess {
                // The "userinfo" entry is turned back into JSON and then parsed into User, so
                // userJson and user hold the same data, and isLogin is set only after both are
                // assigned.
                BaseApplication.userJson = Gson().toJson(it["userinfo"])
                BaseApplication.user = Gson()
                    .fromJson(BaseApplication.userJson, User::class.java)
                BaseApplication.isLogin = true
                emit(LoginUiState(isSuccess = BaseApplication.user))
            }.doError {
                emit(LoginUiState(isLoading = false, isError = it))
                // Throwing after the emit ends the flow and passes the message on to the catch
                // block, which logs it and emits a further error state.
                throw NetException(it)
            }
        }.onStart {
            emit(LoginUiState(isLoading = true))
        }.flowOn(Dispatchers.IO).catch {
            it.message?.let { message -> loge(message, tag = "HttpError:") }
            // A NetException keeps its message; any other throwable is rewrapped using its message
            // text, which becomes "null" when the message is absent.
            when (it) {
                is NetException -> {
                    emit(LoginUiState(isError = it.message))
                    throw it
                }

                else -> {
                    emit(LoginUiState(isError = it.message.toString()))
                    throw NetException(it.message.toString())
                }
            }
        }
    }

    /**
     * 登陆（直接调用）
     */
    suspend fun login(
        account: String,
        passwd: String,
        packageId: String,
        refer_page: String
    ): Flow<BaseViewModel.UiState<User>> {
        // Same steps as loginCode, but it uses the Api.LOGIN URL, sends no app id and emits
        // BaseViewModel.UiState.
        return flow {
            service.login(
                configUrl[Api.LOGIN]!!,
                account,
                passwd,
                packageId,
                refer_page
            ).doSuccess {
                BaseApplication.userJson = Gson().toJson(it["userinfo"])
                BaseApplication.user = Gson().fromJson(BaseApplication.userJson, User::class.java)
                BaseApplication.isLogin = true
                emit(BaseViewModel.UiState(isSuccess = BaseApplication.user))
            }.doError {
                emit(BaseViewModel.UiState(isError = it))
                throw NetException(it)
            }
        }.onStart {
            emit(BaseViewModel.UiState(isLoading = true))
        }.flowOn(Dispatchers.IO).catch {
            it.message?.let { message -> loge(message, tag = "HttpError:") }
            when (it) {
                is NetException -> {
                    emit(BaseViewModel.UiState(isError = it.message))
                    throw it
                }

                else -> {
                    emit(BaseViewModel.UiState(isError = it.message.toString()))
                    throw NetException(it.message.toString())
                }
            }
        }
    }
}
