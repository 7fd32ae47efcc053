/*
 * Emits a UiState with false, the fixed marker string "bindPhone" and no message, for the
 * collector to react to.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<String>>.emitBindPhoneStarted() {
    emit(BaseViewModel.UiState(false, "bindPhone", null))
}
