/*
 * Emits the opening MyOtherData state, with the first flag true and neither data nor a message.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MyOtherData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<MyOtherData>>.myStatisticsStart(){
    emit(BaseViewModel.UiState(true, null, null))
}
