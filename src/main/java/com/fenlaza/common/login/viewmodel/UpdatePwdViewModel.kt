/*
 * Handles two calls: getCode requests a code and updatePwd submits the new password. Every result
 * from both goes to a single LiveData. Each call starts a coroutine through launchOnUI and
 * collects the repository's flow into _uiState, so observers must tell the two kinds of result
 * apart from the state itself.
 */
package com.fenlaza.common.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.common.login.repository.GetCodeRepository
import com.fenlaza.common.login.repository.UpdatePwdRepository

class UpdatePwdViewModel(
    private val repository: UpdatePwdRepository,
    private val getCode: GetCodeRepository
) : BaseViewModel() {
    private val _uiState = MutableLiveData<LoginUiState<User>>()

    /**
     * Code requests and the reset itself both publish here.
     */
    val uiState: LiveData<LoginUiState<User>> get() = _uiState

    /**
     * Asks for a code sent for a password reset.
     */
    fun getCode(mobile: String) {
        launchOnUI {
            // postValue may run off the main thread; states posted in quick succession can reach
            // observers as only the latest one.
            getCode.getCode(mobile, "resetpwd").collect { _uiState.postValue(it) }
        }
    }

    fun updatePwd(mobile: String, captcha: String, newPassword: String) {
        launchOnUI {
            repository.updatePwd(mobile, captcha, newPassword).collect { _uiState.postValue(it) }
        }
    }
}
