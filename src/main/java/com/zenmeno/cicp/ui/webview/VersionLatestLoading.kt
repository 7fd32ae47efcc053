/*
 * Emits a UiState with isLoading set to true and the other arguments left at their defaults.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.Version
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UiState<Version>>.versionLatestLoading() {
    emit(UiState(isLoading = true))
}
