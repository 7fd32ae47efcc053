/*
 * Emits the opening reward state; unlike the install-business start, its first flag is true.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MineInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<MineInfo>>.emitMineRewardStart() {
    emit(BaseViewModel.UiState(true, null, null))
}
