/*
 * Emits a bind-check state built only from false, with no result or error.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<CheckBindInfo>>.emitCheckBindIdle() {
    emit(UiState(false))
}
