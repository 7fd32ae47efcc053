/*
 * Logs a wake ad failure, emits an error state on the PosterBean flow, then rethrows so collection
 * stops.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.PosterBean

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<PosterBean>>.handleWakeAdError(e: Throwable) {
    e.message?.loge("HttpError:")
    if (e is NetException) {
        emit(BaseViewModel.UiState(isError = e.message))
        throw e
    } else {
        // Other failures show the generic network error text, while the original message goes on
        // in the thrown NetException.
        emit(
            BaseViewModel.UiState(
                isError = getText(R.string.network_error)
            )
        )
        throw NetException(e.message.toString())
    }
}
