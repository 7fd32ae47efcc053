/*
 * Wraps two address endpoints in cold flows of UiListState for a caller to collect. Each flow
 * calls the service with a URL from the inherited configUrl map and the current user's token, then
 * emits a state built from the result. The request and onStart run on the IO dispatcher. A catch
 * step after them logs the failure, emits an error state and rethrows it as a NetException.
 */
package com.zenmeno.cicp.ui.address

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel.UiListState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.bean.AddressListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class AddressListRepository(private val service: AppService) : CommonRepository() {


    suspend fun getAddressList(): Flow<UiListState<List<AddressListInfo>>> {
        return flow<UiListState<List<AddressListInfo>>> {
            // If the URL key or the user is missing, the !! throws inside the flow, and catch then
            // reports the generic network_error text.
            service.getAddressList(
                configUrl[Api.ADDRESS_LIST]!!, BaseApplication.user!!.token
            ).doSuccess {
                emit(UiListState(showSuccess = it))
            }.doError {
                emit(UiListState(showError = it))
                // Throwing ends the flow here and passes control to the catch step below.
                throw NetException(it)
            }
        }.onStart {
        }.flowOn(Dispatchers.IO).catch { e ->
            e.message?.loge("HttpError:")
            // Server errors keep their own message, while any other exception gets the localized
            // network_error text.
            if (e is NetException) {
                val err = UiListState<List<AddressListInfo>>(showError = e.message)
                emit(err)
                throw e
            } else {
                val err = UiListState<List<AddressListInfo>>(showError = getText(R.string.network_error))
                emit(err)
                throw NetException(e.message.toString())
            }
        }
    }

    suspend fun deleteAddress(id: String): Flow<UiListState<List<AddressListInfo>>> {
        return flow<UiListState<List<AddressListInfo>>> {
            service.deleteAddress(
                configUrl[Api.DELETE_ADDRESS]!!, BaseApplication.user!!.token, id
            ).doSuccess {
                // A successful delete carries only the isDelete flag and no list data.
                emit(UiListState(isDelete = true))
            }.doError {
                emit(UiListState(showError = it))
                throw NetException(it)
            }
        }.onStart {
            // Only this flow emits a loading state before the request, because the onStart in
            // getAddressList is empty.
            emit(UiListState(isLoading = true))
        }.flowOn(Dispatchers.IO).catch { e ->
            e.message?.loge("HttpError:")
            if (e is NetException) {
                val err = UiListState<List<AddressListInfo>>(showError = e.message)
                emit(err)
                throw e
            } else {
                val err = UiListState<List<AddressListInfo>>(showError = getText(R.string.network_error))
                emit(err)
                throw NetException(e.message.toString())
            }
        }
    }

}
