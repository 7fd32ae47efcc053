package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes false as UiState's first positional argument, whereas bindPhoneLoading passes true.
 */
suspend fun FlowCollector<UiState<CheckBindInfo>>.checkBindLoading() {
    emit(
        UiState(
            false
        )
    )
}
