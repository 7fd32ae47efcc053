/*
 * Feeds two LiveData streams, an OffPrice state and a device list state, by collecting repository
 * flows inside launchOnUI and posting each emitted UiState.
 */
package com.zenmeno.cicp.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.DeviceInfo
import com.zenmeno.cicp.bean.OffPrice

class SettingViewModel(private val repository: SettingRepository) :
    BaseViewModel() {

    private val _uiState = MutableLiveData<UiState<OffPrice>>()
    private val _deviceState = MutableLiveData<UiState<MutableList<DeviceInfo>>>()
    val uiState: LiveData<UiState<OffPrice>> = _uiState
    val deviceState: LiveData<UiState<MutableList<DeviceInfo>>> = _deviceState
    fun intelligence(state: String?) {
        launchOnUI {
            repository.intelligence(state).collect {
                // postValue delivers on the main thread, and several emissions posted before it
                // runs collapse into the last one.
                _uiState.postValue(it)
            }
        }
    }
    fun myDevice() {
        launchOnUI {
            repository.myDevice().collect {
                _deviceState.postValue(it)
            }
        }
    }
}
