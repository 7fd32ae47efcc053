/*
 * Emits the given error text to the collector, then throws a NetException with that same text so
 * the flow ends there.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<String>>.bindPhoneNetError(error: String) {
    emit(
        UiState(
            isError = error
        )
    )
    throw NetException(error)
}
