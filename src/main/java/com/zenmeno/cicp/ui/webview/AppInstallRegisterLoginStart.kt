/*
 * Only logs a fixed start marker under the bindDevice-->>HttpError tag; nothing is emitted.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.ext.loge
import kotlinx.coroutines.flow.FlowCollector

class AppInstallRegisterLoginStart {

    suspend operator fun invoke(collector: FlowCollector<MainViewModel.PayUiState>) {
        "开始".loge("bindDevice-->>HttpError" )
    }
}
