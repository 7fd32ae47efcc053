/*
 * Emits the given error text, then throws a NetException carrying the same text so the bind-check
 * flow ends with that failure.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<CheckBindInfo>>.checkBindNetError(error: String) {
    emit(
        UiState(
            isError = error
        )
    )
    throw NetException(error)
}
