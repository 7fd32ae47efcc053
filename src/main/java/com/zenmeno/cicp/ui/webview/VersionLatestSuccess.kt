/*
 * Emits a UiState with false as its first argument and the given Version as its second, carrying a
 * successful result.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.Version
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UiState<Version>>.versionLatestSuccess(version: Version) {
    emit(
        UiState(
            false,
            version
        )
    )
}
