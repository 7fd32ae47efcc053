/*
 * Emits a state with no data and the given message in its third slot, then ends the flow.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.emitCustomManagerError(s: String) {
    emit(BaseViewModel.UiState(false, null, s))
    // Thrown after emit, so collectors receive the message state before the exception.
    throw NetException(s)
}
