/*
 * Emits a UiState with isLoading set to false as the menu-list flow's start step.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MineWorkBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<List<MineWorkBean>>>.onStart() {
    emit(BaseViewModel.UiState(isLoading = false))
}
