/*
 * Turns a failure in the user-info flow into an error UiState, logging the message first, then
 * rethrows so the flow still fails.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<User>>.onCatch(e: Throwable) {
    e.message?.loge("HttpError:")
    if (e is NetException) {
        emit(
            BaseViewModel.UiState(
                isError = e.message
            )
        )
        throw e
    } else {
        emit(
            BaseViewModel.UiState(
                isError = getText(R.string.network_error)
            )
        )
        // Errors other than NetException show the generic network text and are rewrapped; a null
        // message becomes "null".
        throw NetException(e.message.toString())
    }
}
