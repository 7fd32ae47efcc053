/*
 * Only logs the fixed text doSuccess under the bindDevice-->> tag, not the result.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.ext.loge
import kotlinx.coroutines.CoroutineScope

class BindDeviceSuccessLog {

    suspend operator fun invoke(scope: CoroutineScope, result: Any?) {

        "doSuccess".loge("bindDevice-->>" )
    }
}
