/*
 * Loads and deletes addresses through AddressListRepository by collecting each repository flow
 * inside launchOnUI. Every emitted state is posted to _uiState, so list loads and delete results
 * reach observers through the same state stream.
 */
package com.zenmeno.cicp.ui.address

import com.fenlaza.base.BaseViewModel
import com.fenlaza.common.viewmodel.RecyclerViewViewModel
import com.zenmeno.cicp.bean.AddressListInfo

/**
 * description: 地址列表
 */
class AddressListViewModel(
    private val repository: AddressListRepository
) : RecyclerViewViewModel<BaseViewModel.UiListState<List<AddressListInfo>>, AddressListInfo>() {

    fun getAddressList() {
        launchOnUI {
            repository.getAddressList().collect {
                _uiState.postValue(it)
            }
        }
    }

    fun deleteAddress(info: AddressListInfo) {
        launchOnUI {
            // Only the id of the item is passed to the repository, and the states it emits replace
            // whatever list state was posted before.
            repository.deleteAddress(info.id).collect {
                _uiState.postValue(it)
            }
        }
    }
}
