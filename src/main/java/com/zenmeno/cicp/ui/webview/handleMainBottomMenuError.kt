/*
 * Turns a bottom-menu failure into an error state and a NetException. The message is logged first
 * when it is not null.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MainBottomMenu
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<List<MainBottomMenu>>>.handleMainBottomMenuError(e: Throwable) {
    e.message?.loge("HttpError:")
    when (e) {
        is NetException -> {
            emit(UiState(isError = e.message))
            throw e
        }
        else -> {
            // Other exceptions show the generic network-error text, while the original message
            // goes into the new NetException.
            emit(UiState(isError = getText(R.string.network_error)))
            throw NetException(e.message.toString())
        }
    }
}
