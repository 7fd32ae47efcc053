/*
 * Builds a cold flow that requests a password reset by mobile number and captcha and reports it as
 * LoginUiState values: loading first, then success or an error. The request runs on the IO
 * dispatcher, and every failure is emitted as an error state and then rethrown as NetException.
 */
package com.fenlaza.common.login.repository

import com.fenlaza.base.bean.User
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.R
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

class UpdatePwdRepository constructor(
    private val service: LoginService
) : CommonRepository() {

    fun updatePwd(mobile: String, captcha: String, newpassword: String): Flow<LoginUiState<User>>{
        return flow<LoginUiState<User>> {
            // A missing UPDATE_PWD entry throws here and ends in the generic network-error branch
            // below.
            val url = configUrl[Api.UPDATE_PWD]!!
            // the new password is sent a second time as its confirmation
            val bean =  service.updatePwd(url,mobile,captcha,newpassword,newpassword)
            bean.doSuccess {
                emit(LoginUiState(updatePwdSuccess = true))
            }.doError {
                emit(LoginUiState(isError = it))
                // Throwing after the emit sends this error through catch as well, so the collector
                // gets a second error state before the exception.
                throw NetException(it)
            }
        }.onStart {
            emit(LoginUiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
            .catch { e->
                e.message?.loge("HttpError:")
                // Only a NetException keeps its own message; any other failure, such as an I/O
                // error, shows the generic network_error text.
                if (e is NetException){
                    emit(LoginUiState(isError = e.message))
                    throw e
                }else{
                    emit(LoginUiState(isError = getText(R.string.network_error)))
                    throw NetException(e.message.toString())
                }
            }
    }
}
