/*
 * Delivers the install-business JsonObject as state data, with no message and the first flag
 * false.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.emitInstallBusinessSuccess(
    info: JsonObject
) {
    emit(BaseViewModel.UiState(false, info, null))

}
