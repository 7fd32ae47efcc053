/*
 * Emits success with the sign day turned to text, so day 3 becomes "3".
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel.UiState
import com.zenmeno.cicp.bean.SignSuccess
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<String>>.emitSignSuccess(success: SignSuccess) {
    emit(UiState(isSuccess = success.day.toString()))
}
