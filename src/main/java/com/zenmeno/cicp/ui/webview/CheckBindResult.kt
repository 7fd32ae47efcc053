/*
 * Hands a fetched CheckBindInfo to the collector as a UiState holding false, the data itself and a
 * null message.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<CheckBindInfo>>.emitCheckBindResult(data: CheckBindInfo) {
    emit(BaseViewModel.UiState(false, data, null))
}
