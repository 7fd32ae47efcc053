/*
 * Turns a failure in a phone-binding flow into an error UiState, then throws so the flow stops
 * right after that emission.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<String>>.bindPhoneError(error: Throwable) {
    error.message?.let {
        it.loge("HttpError:")
    }

    // NetException messages reach the collector as given, while other failures show the generic
    // network_error text instead.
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
        throw NetException(error.message.toString())
    }
}
