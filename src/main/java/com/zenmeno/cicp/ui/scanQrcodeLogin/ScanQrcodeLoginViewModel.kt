/*
 * Exposes the QR-code login result as LiveData by collecting the repository's Flow inside
 * launchOnUI and posting each UiState to _uiState.
 */
package com.zenmeno.cicp.ui.scanQrcodeLogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel

class ScanQrcodeLoginViewModel(val repository: ScanQrcodeLoginRepository) : BaseViewModel() {
    private val _uiState = MutableLiveData<UiState<Boolean>>()
    val uiState: LiveData<UiState<Boolean>>
        get() = _uiState


    fun scanQrcodeLogin(login_status: String,
                        unique: String,
                        timestamp: String,
                        cc_id: String?
    ) {
        launchOnUI {
            repository.scanQrcodeLogin(login_status, unique, timestamp, cc_id)
                .collect {
                    // The exception the repository rethrows after its error state ends this
                    // collect and propagates out of launchOnUI's block.
                    _uiState.postValue(it)
                }
        }
    }
}
