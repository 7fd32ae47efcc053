/*
 * Emits a failed MyOtherData state carrying msg, then throws a NetException with that same text to
 * abort the flow.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.MyOtherData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<MyOtherData>>.myStatisticsError(msg: String) {
    emit(BaseViewModel.UiState(false, null, msg))
    throw NetException(msg)
}
