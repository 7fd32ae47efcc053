/*
 * Emits content as an error UiState, then throws a NetException with the same text so the
 * user-tags flow ends after reporting.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.UserTagsInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitUserTagsFailure(
    collector: FlowCollector<BaseViewModel.UiState<UserTagsInfo>>,
    content: String
) {
    collector.emit(BaseViewModel.UiState(isError = content))
    throw NetException(content)
}
