/*
 * Receives WeChat SDK results for login and sharing. onCreate and onNewIntent pass the launching
 * intent to an IWXAPI, which calls back onReq or onResp on this activity. onResp turns the result
 * into a toast, hands a login code to WeChatHelper, or posts true on the WX_SHARE bus channel. It
 * then finishes the activity in every case.
 */
package com.zenmeno.cicp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity :Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // api is lateinit and must be built here before onNewIntent can use it.
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APPID, false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this,intent)
        super.onNewIntent(intent)
        // Replacing the stored intent lets later getIntent calls see the new one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests coming from WeChat are only logged.
     */
    override fun onReq(req: BaseReq?) {
        Log.d("WXEntryActivity", "req：$req")
    }

    override fun onResp(resp: BaseResp) {
        Log.e("WXEntryActivity", "resp：${resp.errCode} ${resp.errStr}")
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> toast("操作被拒绝")
            //发送成功后返回
            BaseResp.ErrCode.ERR_OK -> {
                //微信登录
                if (resp is SendAuth.Resp) {
                    // Only an auth response carries a code; any other successful response is
                    // treated as a completed share.
                    val code = resp.code
                    loge(code,"ResCode:")
                    // getInstance creates the helper from the application context if it does not
                    // exist yet. The code then reaches whatever listener was set, or is dropped if
                    // none was set.
                    WeChatHelper.getInstance(this).accessCodeResult(resp.code)
                } else {//分享成功后返回
                    LiveDataBus.getInstance().with(Constant.WX_SHARE).value = true
                }
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> toast("不支持错误")
            // A user cancel shows nothing and just closes.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
            }
            else -> toast("发送返回")
        }
        finish()
    }

}
