/*
 * Adds two Boolean flags, both false by default, to BaseViewModel.UiState and passes the other
 * three values through.
 */
package com.fenlaza.common.login.viewmodel

import com.fenlaza.base.BaseViewModel

class LoginUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    val getCodeSuccess: Boolean = false, val updatePwdSuccess: Boolean = false
) : BaseViewModel.UiState<T>(isLoading, isSuccess, isError)
