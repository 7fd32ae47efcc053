package com.zenmeno.cicp.ui.webview

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.DialogNoticeBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import com.zenmeno.cicp.databinding.DialogToLoginBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack,
    View.OnClickListener {
    private var layout: DialogBindPhoneBinding? = null
    private var loginDialog: Dialog? = null
    private var permissionDialog: Dialog? = null

    //百度地图代码区域
    private var mLocationClient: LocationClient? = null

    private var myListener: MyLocationListener? = MyLocationListener()

    private fun loadConfig() {
        showLoading()
        getViewModel().getConfigUrls()

    }

    private val PERMISSION_SHOW = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private fun permission() {
        // A single missing permission shows the rationale dialog. Location starts only when all
        // seven are granted.
        if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHOW)) {
            showPermission()
        } else {
            initLocation()
        }
    }

    private fun showPermission() {
        if (permissionDialog == null) {
            val layout = DataBindingUtil.inflate<DialogPermissionBinding>(
                layoutInflater, R.layout.dialog_permission, null, false
            )
            layout.tvHint.text = "为了正常使用获取当前位置信息，需要获取定位权限，请允许使用。你可以通过系统\"设置\"进行权限的管理"
            layout.tvClean.setOnClickListener {
                // The dialog is always assigned before it is shown, so it is non-null whenever
                // this button can be clicked.
                permissionDialog!!.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            layout.tvOk.setOnClickListener {
                ActivityCompat.requestPermissions(this, PERMISSION_SHOW, 0)
                permissionDialog!!.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            permissionDialog =DialogUtils. getCenterDialog( mContext,layout, 0.8, false)
        }
        permissionDialog!!.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On denial the page still gets the app's stored region instead of a located address.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            initLocation()
        } else {
            "onRequestPermissionsResult".loge()
            synAddress(
                "${CommonRepository.configUrl[Api.MAIN]}index",
                AppApplication.region
            )
            toast("app需要获取位置信息，请前往设置开启定位权限")
        }
    }

    /**
     *  初始化地图定位
     * */

    private fun initLocation() {
        mLocationClient = null

        mLocationClient = LocationClient(BaseApplication.sApplication)
        //声明LocationClient类
        mLocationClient?.registerLocationListener(myListener)
        //注册监听函数
        val option = getDefaultOption()
        mLocationClient?.setLocOption(option)
        //设置定位参数
        mLocationClient?.start()
        // 启动定位
    }


    private fun getDefaultOption(): LocationClientOption {
        val option = LocationClientOption()
        // 可选，设置返回逆地理编码地址
        option.setIsNeedAddress(true)
        option.setNeedNewVersionRgc(true)
        /**
         * 可选，设置是否需要最新版本的地址信息
         */
        return option
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A pending visitor deep link takes priority over the normal start page. It is consumed
        // once and then cleared further down.
        if (BaseApplication.vistorPath != null && BaseApplication.fromVistor) {
            val substring =
                BaseApplication.vistorPath!!.path.substring(1, BaseApplication.vistorPath!!.path.length)
            val defaultUrl = "${CommonRepository.configUrl[Api.MAIN]}${substring}${BaseApplication.vistorPath!!.querystr}"
            if (BaseApplication.isLogin) {
                synchronousWebCookies(defaultUrl, BaseApplication.userJson)
                getViewModel().checkBind()

            } else {
                synchronousWebAndroid(defaultUrl)
            }
            // The analytics SDK gets the URL first so it can hook the page before the WebView
            // loads the same address.
            JSHookAop.loadUrl(binding.webView, defaultUrl)
            binding.webView.loadUrl(defaultUrl)
            // Both flags are reset, so a later new intent falls through to the default branch.
            BaseApplication.vistorPath = null
            BaseApplication.fromVistor = false
        } else {
            // diff is epoch seconds, so it exceeds 8640 for any clock set later than 8640 seconds
            // after the epoch, and an open login dialog is dismissed.
            val diff = System.currentTimeMillis() / 1000
            val aLong = 8640
            if (diff - aLong > 0) {
                loginDialog?.dismiss()
            }
            val defaultUrl = "${CommonRepository.configUrl[Api.MAIN]}index"
            // Cookies or the Android marker are synced before any load below, so the page sees the
            // current login state on its first request.
            if (BaseApplication.isLogin) {
                synchronousWebCookies(defaultUrl, BaseApplication.userJson)
            } else {
                synchronousWebAndroid(defaultUrl)
            }
            val page = intent?.getStringExtra("page")

            // A notification flag wins over the "page" extra. It is cleared first so that it
            // routes to messageIndex only once.
            if (BaseApplication.isNotification) {
                BaseApplication.isNotification = false
                JSHookAop.loadUrl(binding.webView, "${CommonRepository.configUrl[Api.MAIN]}messageIndex")
                binding.webView.loadUrl("${CommonRepository.configUrl[Api.MAIN]}messageIndex")
            } else if (page.equals("messageIndex")) {
                JSHookAop.loadUrl(binding.webView, "${CommonRepository.configUrl[Api.MAIN]}messageIndex")
                binding.webView.loadUrl("${CommonRepository.configUrl[Api.MAIN]}messageIndex")
            } else {
                JSHookAop.loadUrl(binding.webView, "${CommonRepository.configUrl[Api.MAIN]}index")
                binding.webView.loadUrl("${CommonRepository.configUrl[Api.MAIN]}index")
            }
        }
        "onNewIntent".loge()

        // This runs after both branches, so the region is pushed on every new intent.
        synAddress(
            "${CommonRepository.configUrl[Api.MAIN]}index",
            AppApplication.region
        )
    }

    //去登录的弹框
    private fun showLoginDialog() {
        // The login dialog is built once and reused. Tapping login does not dismiss it;
        // onNewIntent dismisses it.
        if (loginDialog == null) {
            val binding = DataBindingUtil.inflate<DialogToLoginBinding>(
                layoutInflater, R.layout.dialog_to_login, null, false
            )
            loginDialog = DialogUtils.getCenterDialog(mContext, binding, 0.8, false)
            binding.tvToLogin.setOnClickListener {
                startActivity(Intent(this, LoginCodeActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        loginDialog!!.show()
    }

    /**
     * A new dialog is built on every call, so repeated notices stack.
     */
    private fun showNoticeDialog(content: String) {
        val binding =
            DataBindingUtil.inflate<DialogNoticeBinding>(
                layoutInflater, R.layout.dialog_notice, null, false
            )
        val dialog = DialogUtils.getCenterDialog( mContext, binding, 0.8, false)
        binding.btn.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvHint.text = content
        dialog.show()
    }


}
