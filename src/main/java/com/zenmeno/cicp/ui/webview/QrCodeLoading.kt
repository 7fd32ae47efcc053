/*
 * Emits a UiState built from true alone, with its other constructor arguments left at their
 * defaults.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<Any?>>.emitQrCodeLoading() {
    emit(BaseViewModel.UiState(true))
}
