/*
 * Reports an unread-message load failure: it logs any message, emits an error UiState to the
 * collector, then rethrows so the flow still ends exceptionally.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.UnReadMsgInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitUnReadMsgError(
    collector: FlowCollector<BaseViewModel.UiState<UnReadMsgInfo>>,
    e: Throwable
) {
    e.message?.let { loge(msg = it, tag = "HttpError:") }
    when (e) {
        is NetException -> {
            collector.emit(BaseViewModel.UiState(isError = e.message))
            throw e
        }
        else -> {
            collector.emit(BaseViewModel.UiState(isError = collector.getText(R.string.network_error)))
            // Other errors show the network_error string resource but are rethrown as
            // NetException; a null message becomes the text "null".
            throw NetException(e.message.toString())
        }
    }
}
