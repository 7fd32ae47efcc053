/*
 * Logs a user in and reports progress as a Flow of UiState<User>: a loading state first, then
 * either a LoginUiState holding the parsed user or an error state. The request runs on the IO
 * dispatcher. On success it writes the login result into shared BaseApplication fields (userJson,
 * user, isLogin). Every failure becomes an error state instead of reaching the collector.
 */
package com.fenlaza.common.login.repository

import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.User
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.api.LoginService
import com.fenlaza.common.login.viewmodel.LoginUiState
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class LoginRepository(val service: LoginService) : CommonRepository() {

    suspend fun login(
        account: String,
        passwd: String,
        packageID: String,
        refer_page: String
    ): Flow<UiState<User>> {
        return flow<UiState<User>> {
            // If no URL is configured for Api.LOGIN, this throws, and the catch below reports it
            // through its else branch.
            val url = configUrl[Api.LOGIN]!!
            service.login(
                url,
                account,
                passwd,
                packageID,
                refer_page
            ).doSuccess {
                // The userinfo entry is turned into a JSON string and parsed back, so it is kept
                // both as text and as a typed User.
                BaseApplication.userJson = Gson().toJson(it["userinfo"])
                BaseApplication.user = Gson().fromJson(BaseApplication.userJson, User::class.java)
                BaseApplication.isLogin = true
                emit(LoginUiState(isSuccess = BaseApplication.user))
            }.doError { msg ->
                emit(UiState(isError = msg))
                // Throwing ends the flow, and the catch below emits a second error state with the
                // same message.
                throw NetException(msg)
            }

        }.onStart {
            // The loading state reaches collectors before the request starts.
            emit(UiState(true))
        }.flowOn(Dispatchers.IO)
            .catch {
                it.message?.loge("HttpError:")
                when (it) {
                    is NetException -> {
                        emit(UiState(isError = it.message))
                    }
                    is SocketTimeoutException -> {
                        // Timeouts get fixed text rather than the exception message.
                        emit(UiState(isError = "请求超时"))
                    }
                    else -> {
                        emit(UiState(isError = it.message.toString()))
                    }
                }
            }
    }
}
