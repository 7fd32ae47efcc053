/*
 * Emits one UiState built with true as its only, positional argument.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<String>>.bindPhoneLoading() {
    emit(
        UiState(
            true
        )
    )
}
