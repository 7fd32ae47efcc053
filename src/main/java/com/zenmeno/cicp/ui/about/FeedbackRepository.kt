/*
 * Sends feedback text and a string of image ids to the URL stored in configUrl under Api.FEEDBACK,
 * with the logged-in user's token, as a cold flow of UiState values run on Dispatchers.IO. Every
 * failure ends as an error UiState followed by a thrown NetException.
 */
package com.zenmeno.cicp.ui.about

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FeedbackRepository(private val service: AppService):CommonRepository(){

     suspend fun feedback(content: String,img_ids:String)= flow {
         val url = configUrl[Api.FEEDBACK] as String
         service.feedback(url, BaseApplication.user!!.token, content, img_ids).also {
             it.doSuccess {
                 emit(UiState(isSuccess = "Success"))
             }
             it.doError {
                 emit(UiState(isError = it))
                 // Throwing after the emit passes the failure to the catch below, which emits a
                 // second error state carrying the same message.
                 throw NetException(it)
             }

         }
     }.flowOn(Dispatchers.IO).catch {
         it.message?.loge("HttpError:")
         if (it is NetException) {
             emit(UiState(isError = it.message))
             throw it
         } else {
             // Any other exception, including one from the user!! check, is shown as the localized
             // network_error text.
             emit(UiState(isError = getText(R.string.network_error)))
             throw NetException(it.message.toString())
         }
     }

}
