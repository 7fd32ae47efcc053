/*
 * Reports a WakeAd failure by emitting content as an error UiState, then throwing NetException
 * with that text to end the flow.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.PosterBean

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitWakeAdFailure(
    collector: FlowCollector<BaseViewModel.UiState<PosterBean>>,
    content: String
) {
    collector.emit(BaseViewModel.UiState(isError = content))
    throw NetException(content)
}
