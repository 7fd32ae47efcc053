/*
 * Emits the final MyOtherData state with the first flag false, the given data (possibly null) and
 * no message.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.MyOtherData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<MyOtherData>>.myStatisticsSuccess(data: MyOtherData?){
    emit(BaseViewModel.UiState(false, data, null))
}
