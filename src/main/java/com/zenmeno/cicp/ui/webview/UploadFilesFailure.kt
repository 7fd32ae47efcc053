/*
 * Logs the message of a failed upload and emits nothing; a throwable whose message is null logs
 * nothing.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.ext.loge
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UiState<String>>.uploadFilesFailure(e: Throwable) {
    e.message?.let { loge(it) }
}
