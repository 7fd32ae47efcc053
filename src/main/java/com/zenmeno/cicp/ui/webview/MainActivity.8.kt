package com.zenmeno.cicp.ui.webview

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.statistics.PageStatistics
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.GPSInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack,
    View.OnClickListener {

    private var bindDialog: Dialog? = null
    private var isAppToH5 = false
    private lateinit var layout: DialogBindPhoneBinding


    private fun showDialog() {
        // The dialog and its binding are built once and reused. Later calls only show the existing
        // dialog, keeping typed input.
        if (bindDialog == null) {
            layout = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.dialog_bind_phone,
                null,
                false
            ) as DialogBindPhoneBinding
            bindDialog = DialogUtils.getCenterDialog(mContext, layout, 0.8)
            layout.tvCancel.setOnClickListener {
                bindDialog!!.dismiss()
            }
            // Binding needs both phone and code; requesting a code needs only the phone.
            layout.tvConfirm.setOnClickListener {
                val phone = layout.edPhone.text.toString()
                val code = layout.edCode.text.toString()
                if (phone.isEmpty()) {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                if (code.isEmpty()) {
                    toast("请输入验证码")
                    return@setOnClickListener
                }
                viewModel.bindPhoneToGolo(phone, code)
            }
            layout.tvGetCode.setOnClickListener {
                val phone = layout.edPhone.text.toString()
                if (phone.isEmpty()) {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                viewModel.getCode(phone)
            }
        }
        bindDialog!!.show()
    }


    /**
     * 支付宝支付
     */
    suspend fun startAlipay(orderInfo: String): Map<String, String> {
        // PayTask is built on the calling thread with this activity. payV2 blocks until payment
        // ends, so it runs on the IO dispatcher.
        val alipay = PayTask(this)
        return withContext(Dispatchers.IO) {
            alipay.payV2(orderInfo, true)

        }
    }

    /**
     * 同步webview Cookie
     */
    private fun synchronousWebCookies(url: String, cookies: String) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookies)) {
            val manager = CookieManager.getInstance()
            manager.setAcceptCookie(true)
            // All existing cookies are cleared first, so a userInfo or token cookie from a
            // previous login does not survive.
            manager.removeSessionCookies(null)
            manager.removeAllCookies(null)
            val appParams =
                "{\"appid\":\"" + Constant.APP_ID + "\",\"appver\":\"" + BaseApplication.appVersion + "\"}"

            val cookieuserinfo = StringBuilder()
            val cookietoken = StringBuilder()
            cookieuserinfo.append("userInfo=" + cookies)
            // user must be non-null here. When the token is empty, the token cookie is written
            // with an empty string.
            if (BaseApplication.user!!.token.isNotEmpty()) {
                cookietoken.append("token=" + BaseApplication.user!!.token)
            }

            val cookiechangeCustomervalue = cookieuserinfo.toString()
            val cookiechangevalue = cookietoken.toString()


            manager.setCookie(url, cookiechangeCustomervalue)
            manager.setCookie(url, cookiechangevalue)
            manager.setCookie(url, "currentEnvironment=android")
            manager.setCookie(url, "app_params  =$appParams")
            // With no region yet, a default city is serialized to JSON and stored globally, so
            // later syncs reuse it instead of rebuilding it.
            if(TextUtils.isEmpty(AppApplication.region)){
                val city = GPSInfo("深圳市", "440300").let { Gson().toJson(it) }
                AppApplication.region = city
            }

            var regionCookie = "region=${AppApplication.region}"
            var cookies = regionCookie
            manager.setCookie(url, cookies)
            manager.flush()
            return
        }
    }

    /**
     * 同步webview Cookie
     */
    private fun synchronousWebAndroid(url: String) {
        if (!TextUtils.isEmpty(url)) {
            val manager = CookieManager.getInstance()
            manager.setAcceptCookie(true)
            manager.removeSessionCookies(null)
            manager.removeAllCookies(null)
            val appParams =
                "{\"appid\":\"" + Constant.APP_ID + "\",\"appver\":\"" + BaseApplication.appVersion + "\"}"



            manager.setCookie(url, "currentEnvironment=android")
            manager.setCookie(url, "app_params =$appParams")
            if(TextUtils.isEmpty(AppApplication.region)){
                var city = GPSInfo("深圳市", "440300").let { Gson().toJson(it) }
                AppApplication.region = city
            }
            var regionCookie = "region=${AppApplication.region}"
            var cookies = regionCookie
            manager.setCookie(url, cookies)
            manager.flush()
            return
        }
    }

    /**
     * 同步地址信息
     */
    private fun synAddress(url: String, session: String) {
        Log.i("SynAddress", "session=$session")
        Log.i("SynAddress", "AppApplication.region=${AppApplication.region}")

        // Only one of four outcomes writes the cookie: a default region when both are empty, or a
        // region taken from session when the stored one is empty or has a different adcode. An
        // empty session with a stored region, or a matching adcode, returns without touching
        // cookies.
        if(TextUtils.isEmpty(session) && TextUtils.isEmpty(AppApplication.region)){
            var city = GPSInfo("深圳市", "440300").let { Gson().toJson(it) }
            AppApplication.region = city
        }else if(TextUtils.isEmpty(session)){
            return
        }else if(TextUtils.isEmpty(AppApplication.region)){
            AppApplication.region = session
        }else{
            val json1 = Gson().fromJson(AppApplication.region,JsonObject::class.java)
            val json2 = Gson().fromJson(session,JsonObject::class.java)
            // Both JSON strings must carry an "adcode" field, or this comparison throws.
            if(json1["adcode"].asString == json2["adcode"].asString) return
            AppApplication.region = session
        }

        // adcode is read from the stored region, not from session, so the default branch also
        // updates BaseApplication.adcode.
        val tempJson = Gson().fromJson(AppApplication.region, JsonObject::class.java)
        val adcode = tempJson["adcode"].asString

        BaseApplication.adcode = adcode
        val managet = CookieManager.getInstance()
        managet.setAcceptCookie(true)
        var regionCookie = "region=$session"
        var cookies = regionCookie
        managet.setCookie(url, cookies)
        managet.flush()
        return
    }


    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode

            // The pending file chooser callback always receives null, whatever the result. It is
            // then cleared so a later chooser starts fresh.
            if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(null)
                mUploadMessage = null
            }
        }
    }

    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    override fun onError() {
        hiddenLoading()
    }

    /**
     * Set in pageStarted and pageFinished; reading it before the first page starts throws.
     */
    private lateinit var nowUrl: String;


    override fun pageStarted(url: String) {
        nowUrl = url;
    }

    override fun pageFinished(url: String) {
        nowUrl = url
        loge(nowUrl, "pageFinished")
        hiddenLoading()

        // The flag is cleared before reporting, so each app-to-H5 jump is reported on the next
        // finished page only.
        if (isAppToH5) {
            isAppToH5 = false
            PageStatistics.appToH5(this)?.run {
                val data = mutableMapOf<String, String>().apply {
                    putAll(this@run)
                    put("toUrl", nowUrl)
                }
                val dataJson = Gson().toJson(data)
                loge("appToH5 $dataJson", TAG)
                binding.webView.handleCallback("appToH5", dataJson)
            }
        }
        //主要页面使用白色状态栏并刷新未读消息数
        if (nowUrl.contains(CommonRepository.configUrl[Api.MAIN]+"operatingData")
            || nowUrl.contains(CommonRepository.configUrl[Api.MAIN]+"shop")
            || nowUrl.contains(CommonRepository.configUrl[Api.MAIN]+"index")
            || nowUrl.contains(CommonRepository.configUrl[Api.MAIN]+"My")
            || nowUrl.contains(CommonRepository.configUrl[Api.MAIN]+"servicePlatform")
        ) {

            binding!!.statusBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            StatusUtils.setStatusBar(this, true)

            viewModel.getUnReadMsgTotal()
        } else {

            binding!!.statusBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme))
            StatusUtils.setStatusBar(this, false)
        }


        // Unlike the checks above, this needs an exact match, so a query string or suffix skips
        // the permission request.
        if (nowUrl == CommonRepository.configUrl[Api.MAIN]+"homeAddress") {
            loge("pageFinished " + BaseApplication.isFirstRequestLocationPermission)
            permission()
        }
    }
}
