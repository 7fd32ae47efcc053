/*
 * Gives ViewModels shared screen-state types and a coroutine launcher. Each UiState subclass fills
 * exactly one of its three fields, so a consumer checks which one is set. UiListState carries the
 * flags a list screen needs. launchOnUI ties work to the ViewModel's lifetime and keeps an
 * exception inside the launched job.
 */
package com.fenlaza.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlaza.base.ext.loge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ViewModel 的基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * One screen state: loading, a successful result, or an error message.
     */
    open class UiState<out T>(
        val isLoading: Boolean = false,
        val isSuccess: T? = null,
        val isError: String? = null
    ) {
        /**
         * Success(null) leaves isSuccess null, which looks the same as no result at all.
         */
        class Success<out T>(data: T) : UiState<T>(isSuccess = data)
        class Error(msg: String?) : UiState<Nothing>(isError = msg)
        object Loading : UiState<Nothing>(isLoading = true)
    }

    /**
     * State of a paged list: more pages, a refresh or a deletion.
     */
    open class UiListState<out T>(
        val showError: String? = null,
        val showSuccess: T? = null,
        val isMore: Boolean = false,
        val isRefresh: Boolean = false,
        val isDelete: Boolean = false,
        val isLoading: Boolean = false
    )

    /**
     * Runs block on the main thread in this ViewModel's scope; a failure is logged, not rethrown.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        /**
         * viewModelScope is cancelled when the ViewModel is cleared, and the block ends with it.
         */
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                loge(e.message.toString(), "launchOnUI")
            }
        }
    }
}
