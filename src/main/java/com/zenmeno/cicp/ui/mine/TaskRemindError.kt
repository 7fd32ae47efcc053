/*
 * Turns a failed task-remind request into an error UiState and rethrows, so collection ends with a
 * NetException.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.TaskRemindNewInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<TaskRemindNewInfo>>.emitTaskRemindError(e: Throwable) {
    e.message?.loge("HttpError:")
    // Only a NetException's message reaches the UI as is. Other errors show network_error and are
    // wrapped, with a null message turning into the text "null".
    if (e is NetException) {
        emit(UiState(isError = e.message))
        throw e
    }
    emit(UiState(isError = getText(R.string.network_error)))
    throw NetException(e.message.toString())
}
