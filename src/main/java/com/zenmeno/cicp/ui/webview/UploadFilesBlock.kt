/*
 * Uploads each local file path, one request after another, as a multipart request through the
 * repository's service. A success emits through emitUploadSuccess with that path; an error goes to
 * uploadFilesFailure, which only logs, so the later files still upload.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun FlowCollector<UiState<String>>.uploadFilesBlock(
    localUrlList: MutableList<String>,
    repository: MainRepository
) {

    //网络协程请求
    localUrlList.forEach { localUrl ->
        val file = File(localUrl)
        val descriptionRequest =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val imgPart = MultipartBody.Part.createFormData(
            "file", file.name,
            descriptionRequest
        )
        val tempIdPart = MultipartBody.Part.createFormData("token", "")
        // The !! throws NullPointerException if configUrl has no Api.UPLOAD entry, which stops all
        // remaining uploads.
        val response =
            repository.service.uploadImg(CommonRepository.configUrl[Api.UPLOAD]!!, tempIdPart, imgPart)
        response.doSuccess {
            emitUploadSuccess(localUrl)
        }.doError {
            uploadFilesFailure(Exception(it))
        }

    }
}
