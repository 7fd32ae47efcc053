/*
 * Publishes area-list states for a parent id as read-only LiveData. Each UiState collected from
 * the repository is forwarded.
 */
package com.zenmeno.cicp.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.AreaInfo

class SelectProvinceViewModel(private val repository: SelectProvinceRepository) : BaseViewModel() {

    private val _uiState = MutableLiveData<UiState<List<AreaInfo>>>()
    val uiState : LiveData<UiState<List<AreaInfo>>>
        get() = _uiState


    fun getArea(pid: String){
        launchOnUI {
            // postValue keeps only the latest pending value, so a quickly replaced loading state
            // may never reach observers.
            repository.getArea(pid).collect{ _uiState.postValue(it) }
        }
    }




}
