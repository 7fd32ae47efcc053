/*
 * Emits a state with no data and the given message, then ends the menu flow.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.MineMenuBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<MineMenuBean>>.emitMineMenuError(s: String) {
    emit(BaseViewModel.UiState(false, null, s))
    // Runs after emit, so the message state is delivered before the exception.
    throw NetException(s)
}
