/*
 * Turns a failure in the install-business flow into an error UI state, then ends the flow by
 * throwing.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import kotlinx.coroutines.flow.FlowCollector

// Logs the error, emits it to the collector and rethrows it as a NetException.
internal suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.emitInstallBusinessError(
    it: Throwable
) {
    it.message?.loge("HttpError:")
    // A NetException's message reaches the UI unchanged; any other throwable shows the generic
    // network_error text, yet the thrown NetException keeps its raw message ("null" if absent).
    if (it is NetException) {
        emit(BaseViewModel.UiState(false, null, it.message))
        throw it
    } else {
        emit(BaseViewModel.UiState(false, null, getText(R.string.network_error)))
        throw NetException(it.message.toString())
    }
}
