/*
 * Emits an error UiState with msg for the user-info flow, then throws NetException(msg) to abort
 * it.
 */
package com.zenmeno.cicp.ui.mine

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import com.fenlaza.base.crash.NetException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<User>>.onError(msg: String) {
    emit(
        BaseViewModel.UiState(
            isError = msg
        )
    )
    throw NetException(msg)
}
