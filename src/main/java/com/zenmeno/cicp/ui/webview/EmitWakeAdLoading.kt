/*
 * Emits a loading state on the PosterBean flow before the wake ad result arrives.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.PosterBean

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<PosterBean>>.emitWakeAdLoading() {
    emit(BaseViewModel.UiState(isLoading = true))
}
