/*
 * Logs a failed bind-phone call, emits an error UiState to the collector, then always finishes by
 * throwing a NetException.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<String>>.emitBindPhoneException(e: Throwable) {
    e.message?.loge("HttpError:")
    when (e) {
        is NetException -> {
            emit(BaseViewModel.UiState(false, null, e.message))
            // server-side errors are passed on unchanged
            throw e
        }
        else -> {
            // Other errors show the generic network_error text, then are rethrown as a
            // NetException carrying their message, or "null" if there is none.
            emit(BaseViewModel.UiState(false, null, getText(R.string.network_error)))
        }
    }
    throw NetException(e.message.toString())
}
