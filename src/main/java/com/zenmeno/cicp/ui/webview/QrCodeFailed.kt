/*
 * Emits a UiState carrying errorMsg as its error text, then throws a NetException with that same
 * text, which ends the flow.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<Any?>>.emitQrCodeFailed(errorMsg: String) {
    emit(BaseViewModel.UiState(false, null, errorMsg))
    throw NetException(errorMsg)
}
