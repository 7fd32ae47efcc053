/*
 * Emits a success UiState wrapping the given user tags; unlike the error helpers it returns
 * normally and the flow continues.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.UserTagsInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitUserTagsSuccess(
    collector: FlowCollector<BaseViewModel.UiState<UserTagsInfo>>,
    userInfo: UserTagsInfo
) {
    collector.emit(BaseViewModel.UiState(isSuccess = userInfo))
}
