/*
 * Holds list-screen UI state in a mutable LiveData and exposes it read-only through uistate.
 */
package com.fenlaza.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenlaza.base.BaseViewModel

open class RecyclerViewViewModel<S : BaseViewModel.UiListState<List<T>>, T> : BaseViewModel() {

    val _uiState = MutableLiveData<S>()
    val uistate: LiveData<S> = _uiState

}
