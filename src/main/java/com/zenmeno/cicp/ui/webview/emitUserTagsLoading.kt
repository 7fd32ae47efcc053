/*
 * Emits one loading UiState, passing true as its first argument, for the user-tags flow.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.UserTagsInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitUserTagsLoading(collector: FlowCollector<BaseViewModel.UiState<UserTagsInfo>>) {
    collector.emit(BaseViewModel.UiState(true))
}
