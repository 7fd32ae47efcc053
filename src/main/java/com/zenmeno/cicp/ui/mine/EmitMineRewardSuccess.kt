/*
 * Delivers the loaded MineInfo as state data, with the first flag false and no message.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MineInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<MineInfo>>.emitMineRewardSuccess(
    info: MineInfo
) {
    emit(BaseViewModel.UiState(false, info, null))

}
