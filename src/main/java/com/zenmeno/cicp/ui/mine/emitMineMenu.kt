/*
 * Emits the menu bean as data with no message; a null bean matches emitMineMenuReset's state.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MineMenuBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseViewModel.UiState<MineMenuBean>>.emitMineMenu(bean: MineMenuBean?) {
    emit(BaseViewModel.UiState(false, bean, null))
}
