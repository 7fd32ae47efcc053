/*
 * Wraps loaded TaskRemindNewInfo in a success UiState and emits it to the collector.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.TaskRemindNewInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<TaskRemindNewInfo>>.emitTaskRemindInfo(data: TaskRemindNewInfo) {
    emit(UiState(isSuccess = data))
}
