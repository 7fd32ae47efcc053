/*
 * Emits a failed JsonObject state holding msg, then throws a NetException with the same text,
 * stopping the flow.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.rewardTaskMsgError(msg: String) {
    emit(BaseViewModel.UiState(false, null, msg))
    throw NetException(msg)
}
