/*
 * Saves an address through the address endpoint, using the user's token and the address fields,
 * and turns the outcome into a Flow of UiState values. A loading state comes first, then success
 * or error. The request runs on the IO dispatcher, and the catch stage emits an error state and
 * rethrows every failure as a NetException.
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
import com.zenmeno.cicp.bean.AddressListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class AddAddressRepository(private val service: AppService) : CommonRepository() {

    suspend fun editAddress(addressInfo: AddressListInfo): Flow<UiState<AddressListInfo>> {
        return flow {
            // A missing Api.ADDRESS entry in configUrl or a null user throws NullPointerException,
            // which catch turns into the generic network_error state.
            val url = configUrl[Api.ADDRESS]!!
            // Only id is passed without !!; a null in any other field throws before the request is
            // sent.
            val bean = service.address(
                url = url,
                token = BaseApplication.user!!.token,
                id = addressInfo.id,
                name = addressInfo.name!!,
                phone = addressInfo.phone!!,
                province = addressInfo.province!!,
                province_id =  addressInfo.province_id!!,
                city=  addressInfo.city!!,
                city_id = addressInfo.city_id!!,
                region=  addressInfo.region!!,
                region_id =  addressInfo.region_id!!,
                detail =  addressInfo.detail!!,
                is_default =   addressInfo.is_default,
            )
            bean.doSuccess {
                emit(UiState(isSuccess = it))
            }.doError {
                emit(UiState(isError = it))
                // The catch stage below emits a second error state for this same failure before
                // rethrowing.
                throw NetException(it)
            }
        }.onStart {
            emit(UiState(isLoading = true))
        }.flowOn(Dispatchers.IO).catch {
            it.message?.loge("HttpError:")
            when (it) {
                is NetException -> {
                    emit(UiState(isError = it.message))
                    throw it
                }
                else -> {
                    emit(UiState(isError = getText(R.string.network_error)))
                    // A null message becomes the text "null" here through toString.
                    throw NetException(it.message.toString())
                }
            }
        }
    }
}
