/*
 * Emits a success state with isSuccess set to true, marking the save task complete.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<Boolean>>.emitSaveTaskFinished() {
    emit(BaseViewModel.UiState(isSuccess = true))
}
