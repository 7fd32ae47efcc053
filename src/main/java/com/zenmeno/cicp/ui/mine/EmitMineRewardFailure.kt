package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.crash.NetException
import com.zenmeno.cicp.bean.MineInfo
import kotlinx.coroutines.flow.FlowCollector

// Emits the failure message, then aborts the flow with it.
internal suspend fun FlowCollector<BaseViewModel.UiState<MineInfo>>.emitMineRewardFailure(
    message: String
) {
    emit(BaseViewModel.UiState(false, null, message))
    // The message must be emitted before throwing, because nothing can be emitted once the flow
    // aborts.
    throw NetException(message)
}
