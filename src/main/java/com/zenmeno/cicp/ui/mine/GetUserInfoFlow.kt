/*
 * Emits a UiState with isLoading set to false as the user-info flow's start step.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<User>>.onStart() {
    emit(BaseViewModel.UiState(isLoading = false))
}
