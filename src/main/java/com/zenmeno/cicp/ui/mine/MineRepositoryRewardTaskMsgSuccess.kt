/*
 * Emits the final JsonObject state carrying the given data, which may be null, and no message.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.rewardTaskMsgSuccess(data: JsonObject?){
    emit(BaseViewModel.UiState(false, data, null))
}
