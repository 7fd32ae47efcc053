package com.zenmeno.cicp.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.databinding.DialogWelcomeHintBinding
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.GPSInfo
import com.zenmeno.cicp.bean.WxProgramInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import com.zenmeno.cicp.ui.ScanQrcodeActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack, View.OnClickListener {

    private var nowUrl: String? = null
    private var mLocationClient: LocationClient? = null
    private val PERMISSION_PHOTO = arrayOf(Manifest.permission.CAMERA)
    private lateinit var hintDialog: Dialog
    private var appBackgroundTime: Long? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_webview;
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    }

    override fun onHideCustomView() {
    }

    override fun overrideUrlLoading(view: WebView, url: String?): Boolean {
        return false
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Answer any still-pending chooser callback with null before taking the new one. WebView
        // opens no further file chooser until the previous callback has been answered.
        mUploadMessage?.onReceiveValue(null)
        mUploadMessage = filePathCallback

        // Only the first accept type is checked. Video and image each need the camera permission
        // first.
        if (fileChooserParams?.acceptTypes?.get(0) == "video/*") {
            if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTO)) {
                showPermissionPhoto(1)
            } else {
                cameraRecord()
            }
        } else if (fileChooserParams?.acceptTypes?.get(0) == "image/*") {
            if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTO)) {
                showPermissionPhoto(2)
            } else {
                selectPhoto()
            }
        } else {
            // Any other accept type opens the generic content picker for application types.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("application/*")
            showFileChooserResult.launch(intent)
        }
    }

    private val showFileChooserResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mUploadMessage?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode, result.data
                    )
                )
            } else {
                mUploadMessage?.onReceiveValue(null)
            }
            // A ValueCallback is answered once only. Clearing it here stops a later cancel path
            // from answering it a second time.
            mUploadMessage = null
        }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Every permission request from web content is denied.
        request?.deny()
    }

    override fun updateTitle(title: String) {
    }

    private fun cameraRecord() {
    }

    private var mUploadMessage: ValueCallback<Array<Uri>>? = null


    private fun selectPhoto() {
    }

    private var permissionPhotoDialog: Dialog? = null
    private var layout: DialogBindPhoneBinding? = null

    /**权限*/
    @SuppressLint("CheckResult")
    private fun showPermissionPhoto(type: Int) {
        // The dialog is inflated once and reused on later calls.
        if (permissionPhotoDialog == null) {
            val bindingLayout = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, R.layout.dialog_permission, null, false
            ) as DialogPermissionBinding
            bindingLayout.tvClean.setOnClickListener {
                // Cancelling completes the pending upload with null so the page's file input is
                // released.
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
                permissionPhotoDialog!!.dismiss()
            }
            bindingLayout.tvOk.setOnClickListener {
                if (type == 1) {
                    cameraRecord()
                } else {
                    selectPhoto()
                }
                permissionPhotoDialog!!.dismiss()
            }

            permissionPhotoDialog = DialogUtils.getCenterDialog(
                mContext, bindingLayout as ViewDataBinding, 0.8, false
            )
        }
        permissionPhotoDialog!!.show()
    }

    private val barcodeLauncher = registerForActivityResult(
        ScanContract()
    ) { result ->
        if (result != null && result.contents != null) {
            var contents = result.contents
            if (!TextUtils.isEmpty(contents)) {
                toWebViewPage("", toJsValue(contents), "otherLogin")
            }
        }
    }

    /**
     * Converts scanned text into a JavaScript literal for toWebViewPage. Valid JSON passes through
     * as JSON, so {"a":1} stays an object. Text that fails to parse is serialised as a string, so
     * hello world becomes "hello world".
     */
    private fun toJsValue(contents: String): String {
        return try {
            Gson().toJson(JsonParser().parse(contents))
        } catch (e: JsonParseException) {
            Gson().toJson(contents)
        }
    }

    private var permissionCamearDialog: Dialog? = null
    private fun showPermissionCamera() {
        if (permissionCamearDialog == null) {
            val bindingLayout = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, R.layout.dialog_permission, null, false
            ) as DialogPermissionBinding
            bindingLayout.tvHint.text = "\u4e3a\u4e86\u4f7f\u7528\u626b\u4e00\u626b\u529f\u80fd\uff0c\u6211\u4eec\u4f1a\u7528\u5230\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u5728\u63a5\u4e0b\u6765\u7684\u6743\u9650\u5f39\u7a97\u91cc\u5141\u8bb8"
            bindingLayout.tvClean.setOnClickListener {
                permissionCamearDialog!!.dismiss()
            }
            bindingLayout.tvOk.setOnClickListener {
                val options = ScanOptions()
                    .setOrientationLocked(false)
                    .setCaptureActivity(ScanQrcodeActivity::class.java)
                barcodeLauncher.launch(options)
                permissionCamearDialog!!.dismiss()
            }

            permissionCamearDialog = DialogUtils.getCenterDialog(
                mContext, bindingLayout as ViewDataBinding, 0.8, false
            )
        }
        permissionCamearDialog!!.show()
    }

    private var firstTime: Long = 0
    /**
     * Back first walks the WebView history. It does not when the page is one the app treats as a
     * root. With vistorPath set, the only root is the exact visitor start URL. Otherwise any URL
     * containing one of the five main-site paths below counts as a root.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.vistorPath != null) {
                if (nowUrl != "${CommonRepository.configUrl[Api.MAIN]}" + "${BaseApplication.vistorPath!!.path}${BaseApplication.vistorPath!!.querystr}") {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        return true
                    }
                }
            } else {
                if (!nowUrl.orEmpty()
                        .contains("${CommonRepository.configUrl[Api.MAIN]}" + "operatingData") &&
                    !nowUrl.orEmpty()
                        .contains("${CommonRepository.configUrl[Api.MAIN]}" + "shop") &&
                    !nowUrl.orEmpty()
                        .contains("${CommonRepository.configUrl[Api.MAIN]}" + "index") &&
                    !nowUrl.orEmpty()
                        .contains("${CommonRepository.configUrl[Api.MAIN]}" + "My") &&
                    !nowUrl.orEmpty()
                        .contains("${CommonRepository.configUrl[Api.MAIN]}" + "servicePlatform")
                ) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        return true
                    }
                }
            }
            //记录当前按键时间
            val currentTime = System.currentTimeMillis()
            //判断是否在两秒之内连续点击返回键，是则退出，否则不退出
            if (currentTime - firstTime > 2000) {
                BaseApplication.sApplication.toast(R.string.another_click_to_quit)
                //更新firstTime
                firstTime = currentTime;
                return true;
            }
        }
        // Reached by every key not consumed above, including the confirming second back press, so
        // the region is cleared each time.
        AppApplication.region = ""
        return super.onKeyDown(keyCode, event);
    }

    private fun toWebViewPage(
        pageName: String,
        params: String = "{active: ${System.currentTimeMillis()}}",
        actionName: String = "pushAction"
    ) {
        // params is inserted unquoted, so it must already be a valid JS expression. pageName and
        // actionName sit inside single quotes. With defaults and pageName "x" this gives
        // javascript:cicpwebview.callback('pushAction',{'name': 'x', 'params': {active: 123}}).
        val url =
            "javascript:cicpwebview.callback('$actionName',{'name': '$pageName', 'params': $params})"
        Log.e("toWebViewPage", url)
        binding.webView.evaluateJavascript(url, null)
    }

    @SuppressLint("SuspiciousIndentation")
    fun webViewCallback(methodName: String, state: String) {
        val url = "javascript:cicpwebview.${methodName}({'pay_status': '${state}'})"
        url.loge("webViewCallback")
        binding.webView.evaluateJavascript(url, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping and dropping the client ends location callbacks after the activity is gone.
        if (mLocationClient != null) {
            if (mLocationClient != null) mLocationClient!!.stop()
            mLocationClient = null
        }
    }

    private fun showHint() {
        val binding2 = DataBindingUtil.inflate<DialogWelcomeHintBinding>(
            layoutInflater, R.layout.dialog_vision, null, false
        )
        hintDialog =
            DialogUtils.getCenterDialog(mContext, binding2 as ViewDataBinding, 0.9, false)
        binding2.noConsent.setOnClickListener(this)
        binding2.consent.setOnClickListener(this)
        hintDialog.show()
    }

    private lateinit var api: IWXAPI

    private fun launchWXMiniProgram(wxProgramInfo: WxProgramInfo) {
        // Both conditions are required: the app must be installed and its reported wxAppSupportAPI
        // must be at least this threshold.
        var isPaySupported = api.isWXAppInstalled && api.wxAppSupportAPI >= 620757000
        if (isPaySupported) {
            api.registerApp(Constant.WX_APPID)
            val req = WXLaunchMiniProgram.Req()
            req.userName = Constant.WX_APPLET_ID
            req.path = wxProgramInfo.minProgram_url
            req.miniprogramType = 0 // 拉起小程序的类型: 0 为正式版
            val sendReq = api.sendReq(req)
            "openWXApp $sendReq".loge(getTAG())
            // A false result means the request was not dispatched, so the user is told to retry.
            if (!sendReq) {
                toast("\u62c9\u8d77\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01")
            }
        } else {
            toast("\u60a8\u672a\u5b89\u88c5\u6700\u65b0\u7248\u672c\u5fae\u4fe1\uff0c\u4e0d\u652f\u6301\u62c9\u8d77\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\uff0c\u8bf7\u5b89\u88c5\u6216\u5347\u7ea7\u5fae\u4fe1\u7248\u672c")
        }
    }

    inner class MyLocationListener : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation) {
            "amplocation $location".loge()
            // The client is stopped after the first fix, making each start() a one-shot lookup.
            mLocationClient!!.stop()
            // With neither district nor city known, the previously stored region is sent instead
            // of a fresh address.
            if (TextUtils.isEmpty(location.district) && TextUtils.isEmpty(location.city)) {
                synAddress("${CommonRepository.configUrl[Api.MAIN]}" + "index", AppApplication.region)
            } else {
                // District is preferred. City is used only when district is null.
                var address = if (null != location.district)
                    GPSInfo(location.district, location.adCode)
                else
                    GPSInfo(location.city, location.adCode)
                synAddress("${CommonRepository.configUrl[Api.MAIN]}" + "index", Gson().toJson(address))
            }
        }
    }

    /**
     * app切换到前台
     */
    fun onForeground() {
        // nowUrl may be null. appBackgroundTime is null until the first onBackground, in which
        // case beforeTime is the string "null".
        val map = mapOf(
            Pair("beforeSwitchUrl", nowUrl),
            Pair("beforeTime", appBackgroundTime.toString()),
            Pair("afterTime", System.currentTimeMillis().toString()),
        )
        val jsonStr = Gson().toJson(map.toMutableMap())
        "switchProcess\uff1a$jsonStr".loge(getTAG())
        binding.webView.handleCallback("switchProcess", jsonStr)
    }

    /**
     * app切换到后台
     */
    fun onBackground() {
        // Read by onForeground to report how long the app was in the background.
        appBackgroundTime = System.currentTimeMillis()
    }
}
