/*
 * Holds the logoff screen state. `getLogoff` and `addLogoff` each collect a repository flow inside
 * `launchOnUI` and post every emitted state to the single `LiveData` that the activity observes.
 */
package com.zenmeno.cicp.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.CleanAccount
import kotlinx.coroutines.flow.collect

class CleanAccountViewModel(
    private val repository: CleanAccountRepository
) : BaseViewModel() {

    private val _uiState: MutableLiveData<CleanAccountUiState<CleanAccount>> = MutableLiveData()
    val uiState: LiveData<CleanAccountUiState<CleanAccount>>
        get() = _uiState

    fun getLogoff() {
        launchOnUI {
            repository.getLogoff().collect {
                _uiState.postValue(it)
            }
        }
    }

    fun addLogoff() {
        launchOnUI {
            repository.addLogoff().collect {
                _uiState.postValue(it)
            }
        }
    }

    /**
     * Adds `addSuccess` to the base `UiState`, so a completed submit can be told apart from a
     * fetched `CleanAccount` carried in `isSuccess`.
     */
    class CleanAccountUiState<T>(
        isLoading: Boolean = false,
        isSuccess: T? = null,
        isError: String? = null,
        val addSuccess: Boolean = false
    ) : UiState<T>(isLoading, isSuccess, isError)
}
