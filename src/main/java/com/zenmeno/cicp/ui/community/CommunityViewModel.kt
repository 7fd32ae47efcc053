/*
 * Exposes the repository's community states to the UI as read-only LiveData.
 */
package com.zenmeno.cicp.ui.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.CommunityInfo

class CommunityViewModel(private val repository: CommunityRepository) : BaseViewModel() {

    private val _uiState = MutableLiveData<UiState<CommunityInfo>>()
    val uiState: LiveData<UiState<CommunityInfo>>
        get() = _uiState

    fun getUrlByKey() {
        launchOnUI {
            repository.getUrlByKey().collect {
                // postValue is callable from any thread, but rapid posts may merge, so only the
                // latest state reaches observers.
                _uiState.postValue(it)
            }
        }
    }
}
