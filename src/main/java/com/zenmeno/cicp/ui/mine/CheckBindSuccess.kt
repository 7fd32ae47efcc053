/*
 * Emits a success UiState whose payload is the CheckBindInfo result passed in by the caller.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<CheckBindInfo>>.checkBindSuccess(data: CheckBindInfo) {
    emit(
        UiState(
            isSuccess = data
        )
    )
}
