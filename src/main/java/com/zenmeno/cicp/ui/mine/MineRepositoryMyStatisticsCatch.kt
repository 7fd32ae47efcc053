/*
 * Turns any failure of a MyOtherData state flow into an emitted error state followed by a thrown
 * NetException.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MyOtherData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<MyOtherData>>.myStatisticsCatch(e: Throwable) {
    // Logging is skipped when the throwable has no message.
    e.message?.loge("HttpError:")
    when (e) {
        is NetException -> {
            emit(BaseViewModel.UiState(false, null, e.message))
            throw e
        }
        else -> {
            // Other throwables show the generic network_error text, while the thrown exception
            // keeps their raw message, or "null" if there is none.
            emit(BaseViewModel.UiState(false, null, getText(R.string.network_error)))
            throw NetException(e.message.toString())
        }
    }
}
