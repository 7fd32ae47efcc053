/*
 * Handles failures the same way as bindPhoneError, but for flows of UiState<CheckBindInfo>: log
 * the message, emit an error state, then throw to stop the flow.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<CheckBindInfo>>.checkBindError(error: Throwable) {
    error.message?.let {
        it.loge("HttpError:")
    }

    if (error is NetException) {

        emit(
            UiState(
                isError = error.message
            )
        )

        throw error
    } else {
        emit(
            UiState(
                isError = this.getText(R.string.network_error)
            )
        )
        // Any other failure is wrapped in a NetException, and a null message becomes the text
        // "null".
        throw NetException(error.message.toString())
    }
}
