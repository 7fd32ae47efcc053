/*
 * Emits a task-remind UiState whose only argument sets isLoading to false.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.TaskRemindNewInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<TaskRemindNewInfo>>.emitTaskRemindStart() {
    emit(UiState(isLoading = false))
}
