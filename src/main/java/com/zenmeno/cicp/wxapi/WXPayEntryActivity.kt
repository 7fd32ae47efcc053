/*
 * Receives WeChat pay results: the SDK dispatches the intent to onResp, which publishes 0, -2 or
 * -1 on the WX_PAY bus channel and closes the activity. onCreate must run first, since it creates
 * the lateinit api used by onNewIntent.
 */
package com.zenmeno.cicp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APPID, false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this,intent)
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Incoming requests are ignored.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            // 0 and -2 are the SDK's ERR_OK and ERR_USER_CANCEL values. Every other code, such as
            // auth denied or unsupported, reaches observers as -1.
            0 -> LiveDataBus.getInstance().with(Constant.WX_PAY).value = 0
            -2 -> LiveDataBus.getInstance().with(Constant.WX_PAY).value = -2
            else -> LiveDataBus.getInstance().with(Constant.WX_PAY).value = -1
        }
        // Finishing here keeps this transparent entry screen from staying on the back stack after
        // the result.
        finish()
    }
}
