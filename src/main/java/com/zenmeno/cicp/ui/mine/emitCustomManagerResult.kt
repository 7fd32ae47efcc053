/*
 * Emits the JSON as data with no message; a null json gives the same state as
 * emitCustomManagerReset.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.emitCustomManagerResult(json: JsonObject?) {
    emit(BaseViewModel.UiState(false, json, null))
}
