/*
 * Emits a single loading UiState, built with true as its first argument, for the unread-message
 * flow.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.UnReadMsgInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitUnReadMsgLoading(collector: FlowCollector<BaseViewModel.UiState<UnReadMsgInfo>>) {
    collector.emit(BaseViewModel.UiState(true))
}
