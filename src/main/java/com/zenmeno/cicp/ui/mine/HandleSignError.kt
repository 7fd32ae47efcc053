/*
 * Logs a sign failure, emits it as an error state, then rethrows it.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<String>>.handleSignError(e: Throwable) {
    e.message?.loge("HttpError:") // 打印异常信息
    // A NetException shows its own message; any other error shows the network_error text but is
    // rethrown as NetException with its raw message, where a null message becomes "null".
    if (e is NetException) {
        emit(UiState(isError = e.message))
        throw e
    } else {
        emit(UiState(isError = getText(R.string.network_error)))
        throw NetException(e.message.toString())
    }
}
