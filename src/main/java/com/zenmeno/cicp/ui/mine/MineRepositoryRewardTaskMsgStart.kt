/*
 * Emits the opening JsonObject state with the first flag false, no data and no message.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.rewardTaskMsgStart(){
    emit(BaseViewModel.UiState(false, null, null))
}
