/*
 * Starts an address save through the repository and relays each emitted UiState to LiveData that
 * observers watch.
 */
package com.zenmeno.cicp.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.AddressListInfo

class AddAddressViewModel(private val repository: AddAddressRepository) : BaseViewModel() {
    val _uiState = MutableLiveData<UiState<AddressListInfo>>()
    val uiState: LiveData<UiState<AddressListInfo>>
        get() = _uiState

    fun addAddress(addressInfo: AddressListInfo){
        launchOnUI {
            repository.editAddress(addressInfo).collect {
                // postValue hands values to the main thread, and several values posted before it
                // runs collapse into the latest, so loading may be skipped.
                _uiState.postValue(it)
            }
        }
    }
}
