/*
 * Wraps the given multi-device value in a success state and emits it.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.MultiDevice
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<MultiDevice>>.emitMyMultiDevice(device: MultiDevice) {
    emit(UiState(isSuccess = device))
}
