/*
 * Wraps one process-wide IWXAPI registered with the app id and used for WeChat login.
 * getAccessCode sends an auth request. WXEntryActivity later passes the returned code to
 * accessCodeResult, which forwards it to the listener set through setOnWeChatLoginListener. Within
 * this class only onSuccess is ever invoked.
 */
package com.zenmeno.cicp.wxapi

import android.content.Context
import com.fenlaza.base.ext.toast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatHelper private constructor(context: Context) {

    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, true)

    companion object {
        private const val APP_ID = "WX_APP_ID_PLACEHOLDER"
        private const val SCOPE = "snsapi_userinfo"
        private const val STATE = "wechat_sdk_get_openId"

        @Volatile
        private var instance: WeChatHelper? = null
        // Double-checked locking: the volatile field is read without locking, and the lock is
        // taken only to create the first instance.
        fun getInstance(context: Context): WeChatHelper =
            instance ?: synchronized(this) {
                // Keeping the application context means no activity is held by this long-lived
                // object.
                instance ?: WeChatHelper(context.applicationContext).also {
                    instance = it
                }
            }
    }

    init {
        wxApi.registerApp(APP_ID)
    }


    fun getAccessCode() {
        // Without WeChat installed, no request is sent and the user only sees a toast.
        if (!wxApi.isWXAppInstalled) {
            toast("未安装微信")
            return
        }

        val req = SendAuth.Req()
        req.scope = SCOPE
        req.state = STATE
        wxApi.sendReq(req)
    }

    interface OnWeChatLoginListener {
        fun onSuccess(accessCode: String)
        fun onCancel()
        fun onError(errorMsg: String)
    }

    /**
     * Only one listener is kept; each call replaces the previous one, and this singleton keeps it
     * referenced until it is replaced.
     */
    private var onWeChatLoginListener: OnWeChatLoginListener? = null
    fun setOnWeChatLoginListener(listener: OnWeChatLoginListener) {
        this.onWeChatLoginListener = listener
    }

    fun accessCodeResult(code: String) {
        onWeChatLoginListener?.onSuccess(code)
    }
}
