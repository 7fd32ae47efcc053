/*
 * Emits a loading UiState so the sign-log screen can show progress.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.SignLogInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<SignLogInfo>>.emitSignLogStart() {
    emit(UiState(isLoading = true))
}
