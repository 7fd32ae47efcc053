/*
 * Starts an Alipay payment through PayTask.payV2 and returns its result map.
 */
package com.zenmeno.cicp.ui.webview

import com.alipay.sdk.app.PayTask

internal fun PayTask.payWithAlipay(payInfo: String): Map<String, String> {
    return payV2(payInfo, true)
}
