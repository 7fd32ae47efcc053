/*
 * Logs a save-task failure, emits an error state, then rethrows, so collectors see the error
 * before the flow terminates.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<Boolean>>.handleSaveTaskError(e: Throwable) {
    e.message?.loge("HttpError:")
    if (e is NetException) {
        emit(BaseViewModel.UiState(isError = e.message))
        throw e
    } else {
        emit(
            BaseViewModel.UiState(
                isError = getText(R.string.network_error)
            )
        )
        // Callers only ever get a NetException here; a null message becomes the text "null"
        // through toString.
        throw NetException(e.message.toString())
    }
}
