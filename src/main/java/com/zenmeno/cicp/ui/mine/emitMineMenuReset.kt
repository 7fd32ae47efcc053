/*
 * Emits a menu state with data and message both null, unlike the other menu emitters.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MineMenuBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<MineMenuBean>>.emitMineMenuReset() {
    emit(BaseViewModel.UiState(false, null, null))
}
