package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.ShowBreakInfo
import com.zenmeno.cicp.bean.SignLogInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mutates the given info in place, then emits that same object.
 */
internal suspend fun FlowCollector<UiState<SignLogInfo>>.emitSignLogBreak(info: SignLogInfo, it: ShowBreakInfo) {
    info.is_show = it.is_show
    info.day = it.day
    emit(UiState(isSuccess = info))
}
