/*
 * Turns one service lookup of the "Community" entry into a stream of UiState values: a loading
 * state first, then either the returned CommunityInfo or an error message. The URL and token are
 * read inside the flow, and the call runs on the IO dispatcher because of flowOn. Failures end the
 * stream with a NetException after an error state has been emitted.
 */
package com.zenmeno.cicp.ui.community

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.CommunityInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class CommunityRepository(private val service: AppService) : CommonRepository() {

    suspend fun getUrlByKey(): Flow<UiState<CommunityInfo>> {
        return flow {
            val url = configUrl[Api.CICP_GETURLBYKEY]!! as String
            // Guests send an empty token instead of dereferencing a null user.
            val token = if (BaseApplication.isLogin) BaseApplication.user!!.token else ""
            val bean = service.getUrlByKey(url, token, "Community")
            bean.doSuccess {
                emit(UiState(false, it, null))
            }.doError {
                emit(UiState(false, null, it))
                throw NetException(it)
            }
        }.onStart {
            emit(UiState(true))
        }.flowOn(Dispatchers.IO)
            .catch {
                it.message?.loge("HttpError:")
                // A NetException keeps its own message; any other failure is shown with the
                // localized network_error text and rethrown wrapped as a NetException.
                if (it is NetException) {
                    emit(UiState(false, null, it.message))
                    throw it
                }
                emit(UiState(false, null, getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
    }
}
