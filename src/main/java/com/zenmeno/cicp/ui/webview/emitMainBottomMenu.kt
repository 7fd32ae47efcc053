/*
 * Emits the given bottom-menu list as a success state to the flow's collector.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.MainBottomMenu
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<List<MainBottomMenu>>>.emitMainBottomMenu(menu: List<MainBottomMenu>) {
    emit(UiState(isSuccess = menu))
}
