/*
 * Shows a caller-supplied error text as an error UiState, then throws a NetException with the same
 * text so collection stops.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.TaskRemindNewInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<TaskRemindNewInfo>>.emitTaskRemindMessage(error: String) {
    emit(UiState(isError = error))
    throw NetException(error)
}
