/*
 * Emits a success UiState wrapping the menu list as given; a null list is passed through
 * unchanged.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MineWorkBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<List<MineWorkBean>>>.onSuccess(list: List<MineWorkBean>?) {
    emit(
        BaseViewModel.UiState(
            isSuccess = list
        )
    )
}
