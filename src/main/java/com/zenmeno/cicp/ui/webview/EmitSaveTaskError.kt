/*
 * Emits an error state carrying the message, then throws it as a NetException so the flow stops.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<Boolean>>.emitSaveTaskError(string: String) {
    emit(BaseViewModel.UiState(isError = string))
    throw NetException(string)
}
