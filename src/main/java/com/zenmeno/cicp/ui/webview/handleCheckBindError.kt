/*
 * Turns a bind-check failure into an error state plus a NetException, so upstream sees one
 * exception type.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<CheckBindInfo>>.handleCheckBindError(e: Throwable) {
    e.message?.loge("HttpError:")
    when (e) {
        is NetException -> {
            // NetException messages are shown as they are and the same exception is rethrown.
            emit(UiState(isError = e.message))
            throw e
        }
        else -> {
            emit(UiState(isError = getText(R.string.network_error)))
            // A null message becomes the text "null" here.
            throw NetException(e.message.toString())
        }
    }
}
