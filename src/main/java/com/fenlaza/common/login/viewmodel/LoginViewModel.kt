/*
 * Handles password-only login. login calls LoginRepository.login inside launchOnUI and posts each
 * state the result emits to uiState.
 */
package com.fenlaza.common.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.common.login.repository.LoginRepository

class LoginViewModel(private val repository: LoginRepository) : BaseViewModel() {
    /**
     * Private and mutable so only this class can post to it. Callers observe the read-only
     * uiState.
     */
    private val _uiState = MutableLiveData<BaseViewModel.UiState<User>>()
    val uiState: LiveData<BaseViewModel.UiState<User>> get() = _uiState

    fun login(phone: String, pwd: String, packageId: String,refer_page:String) {
        launchOnUI {
            val result = repository.login(phone, pwd, packageId,refer_page)
            result.collect {
                // postValue can drop intermediate states if they arrive faster than the main
                // thread delivers them.
                _uiState.postValue(it)
            }
        }
    }
}
