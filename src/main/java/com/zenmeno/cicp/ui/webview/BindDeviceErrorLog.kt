/*
 * Only logs the fixed text doError under the bindDevice-->> tag, not the message.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.base.ext.loge
import kotlinx.coroutines.CoroutineScope

class BindDeviceErrorLog {//返回错误
    suspend operator fun invoke(scope: CoroutineScope, msg: String) {

        "doError".loge("bindDevice-->>" )
    }
}
