/*
 * Runs repository share flows in launchOnUI; only wechatShare's emissions reach observers, through
 * uistate.
 */
package com.zenmeno.cicp.ui.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.ShareInfo

import kotlinx.coroutines.flow.collect

class AboutViewModel(private val repository: AboutRepository) : BaseViewModel() {

    /**
     * Writable backing field; outside code sees only the read-only uistate view.
     */
    private val _uiState = MutableLiveData<UiState<ShareInfo>>()
    val uistate: LiveData<UiState<ShareInfo>>
        get() = _uiState

    fun wechatShare() {
        launchOnUI {
            repository.wechatShare().collect {
                // postValue hands each state to the main thread, and several posted before
                // delivery collapse to the latest.
                _uiState.postValue(it)
            }
        }
    }

    fun shareApp() {
        launchOnUI {
            // Results are not observed; the flow is only run to completion.
            repository.shareApp().collect()
        }
    }
}
