/*
 * Emits the bottom-menu error state first, so collectors see msg before the NetException ends the
 * flow.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.MainBottomMenu
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<List<MainBottomMenu>>>.emitMainBottomMenuFailure(msg: String): Nothing {
    emit(UiState(isError = msg))
    throw NetException(msg)
}
