/*
 * Emits a UiState with false as its first argument and the given message as isError, reporting a
 * failed latest-version result.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.Version
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UiState<Version>>.versionLatestError(msg: String) {
    emit(
        UiState(
            false,
            isError = msg
        )
    )
}
