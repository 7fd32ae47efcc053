/*
 * Emits a UiState with false, the given value (which may be null) and no message.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<Any?>>.emitQrCodeData(data: Any?) {
    emit(BaseViewModel.UiState(false, data, null))
}
