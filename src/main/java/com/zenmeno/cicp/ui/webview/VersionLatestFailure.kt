/*
 * Logs a throwable's message under the HttpError tag without emitting any state; a null message
 * logs nothing.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.BaseViewModel.UiState
import com.fenlaza.base.ext.loge
import com.zenmeno.cicp.bean.Version
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UiState<Version>>.versionLatestFailure(e: Throwable) {
    e.message?.let { loge(it, tag = "HttpError")  }
}
