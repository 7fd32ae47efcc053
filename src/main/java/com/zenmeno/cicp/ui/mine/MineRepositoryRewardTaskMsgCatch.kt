/*
 * Turns any failure of a JsonObject state flow into an emitted error state followed by a thrown
 * NetException.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.rewardTaskMsgCatch(e: Throwable) {
    // Nothing is logged when the message is null.
    e.message?.loge("HttpError:")
    when (e) {
        is NetException -> {
            emit(BaseViewModel.UiState(false, null, e.message))
            throw e
        }
        else -> {
            // Other throwables get the generic network_error text, and their raw message, or
            // "null", becomes the new exception's text.
            emit(BaseViewModel.UiState(false, null, getText(R.string.network_error)))
            throw NetException(e.message.toString())
        }
    }
}
