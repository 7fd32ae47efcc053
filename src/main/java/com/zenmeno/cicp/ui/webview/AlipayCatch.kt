/*
 * Logs a throwable's message, then emits that message as the pay error state.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.loge
import kotlinx.coroutines.flow.FlowCollector

class AlipayCatch {//捕捉异常
        suspend operator fun invoke(collector: FlowCollector<MainViewModel.PayUiState>, e: Throwable) {
        e.message?.loge("HttpError:")
        if (e is NetException) {
            collector.emit(MainViewModel.PayUiState(isError = e.message))
        } else {
            // toString() turns a null message into the text "null", so this branch always sends
            // some error text.
            collector.emit(MainViewModel.PayUiState(isError = e.message.toString()))
        }

    }
}
