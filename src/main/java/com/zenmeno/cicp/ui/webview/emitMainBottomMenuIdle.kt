/*
 * Emits a bottom-menu state built only from false, with no result or error.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.MainBottomMenu
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<List<MainBottomMenu>>>.emitMainBottomMenuIdle() {
    emit(UiState(false))
}
