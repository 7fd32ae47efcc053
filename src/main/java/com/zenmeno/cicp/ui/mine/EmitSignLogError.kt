/*
 * Emits an error UiState<SignLogInfo> carrying msg, then always throws NetException(msg), so
 * nothing after the call runs.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.SignLogInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<SignLogInfo>>.emitSignLogError(msg: String): Unit =
    emit(UiState(isError = msg)).also { _ -> throw NetException(msg) }
