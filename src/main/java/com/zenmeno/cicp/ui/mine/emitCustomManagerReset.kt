/*
 * Emits a state with both data and message null, unlike the result and error emitters beside it.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.emitCustomManagerReset() {
    emit(BaseViewModel.UiState(false, null, null))
}
