/*
 * Starts an Alipay payment and reports the outcome through the view model, keyed by
 * MainActivity.nowUrl.
 */
package com.zenmeno.cicp.ui.main

import android.text.TextUtils
import com.zenmeno.cicp.bean.PayStatus
import com.zenmeno.cicp.ui.webview.MainActivity

suspend fun MainActivity.payAndReportStatus(info:String){
    val resultStatus = startAlipay(info)["resultStatus"]
    // With no resultStatus entry nothing else runs, and the loading indicator stays shown.
    if(null!=resultStatus) {
        hiddenLoading()
        // Only exactly "9000" sends "20"; any other status sends "10".
        if (TextUtils.equals(resultStatus, "9000")) {
            viewModel.setPayStatus(PayStatus(MainActivity.nowUrl, "20"))
        } else {
            // 支付失败
            viewModel.setPayStatus(PayStatus(MainActivity.nowUrl, "10"))
        }
    }
}
