/*
 * Fetches the child areas of a parent id as a Flow of UiState. It emits a loading state first,
 * then either the list or an error message. Failures are emitted as an error state and then
 * rethrown as NetException, so the collector gets both the state and the exception.
 */
package com.zenmeno.cicp.ui.address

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
import com.zenmeno.cicp.bean.AreaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class SelectProvinceRepository(private val service: AppService) : CommonRepository() {

    suspend fun getArea(pid: String): Flow<UiState<List<AreaInfo>>> = flow {
        val url = configUrl[Api.GETAREA]!! as String
        val user = BaseApplication.user!!
        val result = service.getArea(url, pid, user.token)
        val success = result.doSuccess {
            emit(UiState(false, it))
        }
        success.doError {
            emit(UiState(false, null, it))
            // This NetException goes on to the catch below, which emits another error state with
            // its message and rethrows it.
            throw NetException(it)
        }
    }.onStart {
        emit(UiState(true))
    }.flowOn(Dispatchers.IO)
        .catch {
            it.message?.loge("HttpError:")
            if(it is NetException){
                emit(UiState(false, null, it.message))
                throw it
            }else{
                // Other failures, such as a missing configured url or user above, get the generic
                // network_error text and are rethrown wrapped in NetException.
                emit(UiState(false, null, getText(R.string.network_error)))
                throw NetException(it.message.toString())
            }
        }
}
