/*
 * Emits a success UiState holding the given poster, letting the WakeAd flow carry on normally.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.PosterBean

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitWakeAdSuccess(
    collector: FlowCollector<BaseViewModel.UiState<PosterBean>>,
    poster: PosterBean
) {
    collector.emit(BaseViewModel.UiState(isSuccess = poster))
}
