/*
 * Logs that the upload succeeded, then emits a success state that carries the upload result
 * string.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.ext.loge

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseViewModel.UiState<String>>.emitUploadSuccess(result: String) {
    "log上传成功".loge()
    emit(BaseViewModel.UiState(isSuccess = result))
}
