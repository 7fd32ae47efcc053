/*
 * Runs login requests and publishes their results as LiveData. Each public method calls a
 * repository inside launchOnUI and posts every state the result emits. getCode and loginCode both
 * feed uiStateCode, so one observer sees both the code request and the code login. Password login
 * feeds uiState instead.
 */
package com.fenlaza.common.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.common.login.repository.GetCodeRepository
import com.fenlaza.common.login.repository.LoginCodeRepository

class LoginCodeViewModel(private val login: LoginCodeRepository, private val getCode: GetCodeRepository) : BaseViewModel() {
    private val _uiState = MutableLiveData<BaseViewModel.UiState<User>>()
    /**
     * LoginUiState carries two extra flags that the plain UiState does not have.
     */
    private val _uiStateCode = MutableLiveData<LoginUiState<User>>()
    val uiState: LiveData<BaseViewModel.UiState<User>> get() = _uiState
    val uiStateCode: LiveData<LoginUiState<User>> get() = _uiStateCode

    fun getCode(mobile: String) {
        launchOnUI {
            val result = getCode.getCode(mobile, "login")
            result.collect {
                // postValue works off the main thread. If several states are posted before the
                // main thread runs, observers get only the last one.
                _uiStateCode.postValue(it)
            }
        }
    }

    fun loginCode(mobile: String, code: String, packageId: String, refer_page: String) {
        launchOnUI {
            val result = login.loginCode(mobile, code, packageId, refer_page)
            result.collect {
                _uiStateCode.postValue(it)
            }
        }
    }

    /**
     * This uses login from LoginCodeRepository, not loginCode, and writes to uiState rather than
     * uiStateCode.
     */
    fun login(phone: String, pwd: String, packageId: String, refer_page: String) {
        launchOnUI {
            val result = login.login(phone, pwd, packageId,refer_page)
            result.collect {
                _uiState.postValue(it)
            }
        }
    }
}
