/*
 * Emits the opening install-business state: first flag false, with neither data nor message.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.JsonObject
import com.fenlaza.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<JsonObject>>.emitInstallBusinessStart() {
    emit(BaseViewModel.UiState(false, null, null))
}
