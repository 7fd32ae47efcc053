/*
 * Emits a bind-check error state carrying msg, then fails the flow with a NetException holding the
 * same text.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<CheckBindInfo>>.emitCheckBindFailure(msg: String): Nothing {
    emit(UiState(isError = msg))
    throw NetException(msg)
}
