/*
 * Copies is_show and day from the break info onto the sign-log info, changing it in place, then
 * emits it as success.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.ShowBreakInfo
import com.zenmeno.cicp.bean.SignLogInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<SignLogInfo>>.emitSignLogBreak(info: SignLogInfo, showBreak: ShowBreakInfo) {
    info.is_show = showBreak.is_show
    info.day = showBreak.day
    emit(UiState(isSuccess = info))
}
