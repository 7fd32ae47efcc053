/*
 * Emits a loading state so collectors can show progress while the save task runs.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<Boolean>>.emitSaveTaskLoading() {
    emit(BaseViewModel.UiState(isLoading = true))
}
