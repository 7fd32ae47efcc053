package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.CheckBindInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes true as UiState's first positional argument (isLoading), as bindPhoneLoading does.
 */
suspend fun FlowCollector<UiState<CheckBindInfo>>.checkBindLoading() {
    emit(
        UiState(
            true
        )
    )
}
