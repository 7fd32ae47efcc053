/*
 * Converts a menu failure into one emitted state plus a NetException, the same way
 * handleCustomManagerFailure does for JSON.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MineMenuBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<MineMenuBean>>.handleMineMenuFailure(e: Throwable) {
    e.message?.loge("HttpError:")
    // NetException's own message reaches the UI, and the exception is rethrown as is.
    if (e is NetException) {
        emit(BaseViewModel.UiState(false, null, e.message))
        throw e
    } else {
        emit(BaseViewModel.UiState(false, null, getText(R.string.network_error)))
        // Non-NetException errors are rewrapped; a null message yields the text "null" here.
        throw NetException(e.message.toString())
    }
}
