/*
 * Uploads local image files to the server's upload endpoint as multipart requests and reports
 * progress as a Flow of UiState values. Both methods build a file part and a token part from the
 * logged-in user, then call the service with the URL stored under Api.UPLOAD in configUrl. A
 * loading state is emitted first. The single-file method emits the returned URL, while the
 * multi-file method joins all returned URLs into one string. Upstream work runs on Dispatchers.IO,
 * and any thrown error is logged, turned into a network-error state and, except for socket
 * timeouts, rethrown as NetException.
 */
package com.zenmeno.cicp.ui.about

import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.bean.doError
import com.fenlaza.base.bean.doSuccess
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.loge
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppService
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadImgRepository(
    private val service: AppService
) : CommonRepository() {

    /**
     * The file part and token are built when this is called, not when the flow is collected, so a
     * null user fails right here through the !! operator.
     */
    suspend fun uploadImg(url: String): Flow<BaseViewModel.UiState<String>> {
        var file = File(url)
        var requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        var part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        var token = MultipartBody.Part.createFormData("token", BaseApplication.user!!.token)
        return flow {
            service.uploadImg(configUrl[Api.UPLOAD]!!, token, part).doSuccess {
                emit(BaseViewModel.UiState(isSuccess = it.url))
            }.doError {
                emit(
                    BaseViewModel.UiState(
                        isError = it
                    )
                )
                // After emitting the error state, throwing hands control to the catch below, which
                // emits a second, generic network-error state and then rethrows.
                throw NetException(it)
            }
        }
            .onStart { emit(BaseViewModel.UiState(isLoading = true)) }
            .flowOn(Dispatchers.IO)
            .catch {
                // catch sits after flowOn, so it runs in the collector's context and handles
                // errors from the request and from the onStart emission.
                it.message?.loge("HttpError:")
                emit(BaseViewModel.UiState(isError = getText(R.string.network_error)))
                // A timeout ends the flow after the error state without throwing, while any other
                // exception reaches the collector wrapped in NetException.
                if (it !is SocketTimeoutException) throw(NetException(it.message.toString()))
            }
    }

    suspend fun uploadImgs(mediaList: List<LocalMedia>): Flow<BaseViewModel.UiState<String>> {
        return flow {
            var imageUrls = ""
            // An empty list still completes with a success state carrying an empty string.
            if (mediaList.isEmpty()) {
                emit(
                    BaseViewModel.UiState(
                        isSuccess = imageUrls
                    )
                )
                return@flow
            } else {
                for (i in mediaList.indices) {
                    var cropPath = ""
                    var pictureUrl = mediaList[i].compressPath
                    // Picks the file to send: cut and not compressed sends cutPath, cut and
                    // compressed sends compressPath, and anything else sends the original path.
                    // For example, isCut=true with isCompressed=false sends cutPath.
                    if (mediaList[i].isCut && !mediaList[i].isCompressed) {
                        cropPath = mediaList[i].cutPath
                    } else cropPath = if (mediaList[i].isCut && mediaList[i].isCompressed) mediaList[i].compressPath
                    else mediaList[i].path


                    var file = File(cropPath)
                    var requestBody =
                        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    var part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                    var token = MultipartBody.Part.createFormData("token", BaseApplication.user!!.token)
                    service.uploadImg(configUrl[Api.UPLOAD]!!, token, part)
                        .doSuccess {
                            // Each URL gets a trailing comma, so uploads returning a and b give
                            // "a,b,".
                            imageUrls += it.url + ","
                        }
                        .doError {
                            // A failed file emits an error state but the loop goes on, so the
                            // final success carries only the URLs that did upload.
                            emit(
                                BaseViewModel.UiState(
                                    isError = getText(R.string.upload_error)
                                )
                            )
                        }
                }
                emit(
                    BaseViewModel.UiState(
                        isSuccess = imageUrls
                    )
                )
            }
        }
            .onStart {
                emit(
                    BaseViewModel.UiState(
                        isLoading = true
                    )
                )
            }
            .flowOn(Dispatchers.IO)
            .catch {
                it.message?.loge("HttpError:")
                emit(
                    BaseViewModel.UiState(
                        isError = getText(R.string.network_error)
                    )
                )
                // Same rule as the single upload: timeouts stop here after the error state, and
                // other failures are rethrown.
                if (it !is SocketTimeoutException) throw(NetException(it.message.toString()))
            }
    }
}
