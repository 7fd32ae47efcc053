/*
 * Turns a failed sign-log request into an error UiState, then rethrows so the flow ends with a
 * NetException.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.SignLogInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<SignLogInfo>>.emitSignLogError(e: Throwable) {
    e.message?.loge("HttpError:")
    // A NetException keeps its own message. Any other error shows the generic network_error text
    // and is rethrown as a NetException built from e.message, which becomes "null" when there is
    // none.
    if (e is NetException) {
        emit(UiState(isError = e.message))
        throw e
    }
    emit(UiState(isError = getText(R.string.network_error)))
    throw NetException(e.message.toString())
}
