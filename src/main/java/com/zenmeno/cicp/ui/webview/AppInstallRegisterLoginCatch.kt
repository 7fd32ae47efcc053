/*
 * Only logs the throwable's message, when it has one, under the bindDevice-->> tag; no state is
 * emitted.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.ext.loge
import kotlinx.coroutines.flow.FlowCollector

class AppInstallRegisterLoginCatch {//捕捉异常
    suspend operator fun invoke(collector: FlowCollector<MainViewModel.PayUiState>, e: Throwable) {
        e.message?.loge("bindDevice-->>" )
    }
}
