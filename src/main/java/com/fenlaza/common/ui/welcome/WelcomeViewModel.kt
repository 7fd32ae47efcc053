/*
 * getConfigUrls launches on the UI scope, collects the repository flow and posts each state to
 * private LiveData, exposed read-only as uiState.
 */
package com.fenlaza.common.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.fenlaza.common.bean.ConfigInfo

class WelcomeViewModel(private val repository: WelcomeRepository) : BaseViewModel() {

    private val _uiState = MutableLiveData<UiState<ConfigInfo>>()

    val uiState: LiveData<UiState<ConfigInfo>> get() = _uiState

    fun getConfigUrls() {
        launchOnUI {
            repository.getConfigUrls()
                .collect { uiState ->
                    _uiState.postValue(uiState)
                }
        }
    }

}
