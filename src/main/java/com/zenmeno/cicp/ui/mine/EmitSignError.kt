/*
 * Emits an error state carrying msg, then always throws NetException(msg), so the calling flow
 * stops.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<String>>.emitSignError(msg: String): Unit = emit(UiState(isError = msg)).also { _ ->
    throw NetException(msg)
}
