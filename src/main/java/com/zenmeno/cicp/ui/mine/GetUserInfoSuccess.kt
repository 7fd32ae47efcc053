/*
 * Stores the fetched user and its Gson JSON in BaseApplication, then emits the user as a success
 * UiState.
 */
package com.zenmeno.cicp.ui.mine

import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.User
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<User>>.onSuccess(user: User?) {
    BaseApplication.user = user
    // Set before emitting so collectors read the updated globals; a null user serializes to the
    // string "null".
    BaseApplication.userJson = Gson().toJson(user)
    emit(
        BaseViewModel.UiState(
            isSuccess = user
        )
    )
}
