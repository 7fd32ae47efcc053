/*
 * Emits a success state whose payload is the fixed string "bindPhone".
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<String>>.bindPhoneStart() {
    emit(
        UiState(
            isSuccess = "bindPhone"
        )
    )
}
