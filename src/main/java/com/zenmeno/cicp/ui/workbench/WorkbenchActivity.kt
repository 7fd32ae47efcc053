/*
 * Hosts a single web page in a WebView and acts as the native side of that page's JavaScript
 * bridge. Messages from the page arrive on a LiveDataBus channel and are handled in initView: they
 * change the status bar, save images, hand over the login token, open other screens, fetch a
 * location, share to WeChat or place a call. Each native feature that needs a runtime permission
 * first shows an explanatory dialog. The grant result comes back through
 * onRequestPermissionsResult with a request code: 0 for location, 6 for storage, 7 for camera and
 * 8 for phone calls. File uploads keep the WebView's pending callback in mUploadMessage until a
 * picker, camera or file chooser returns through one of two result launchers.
 */
package com.zenmeno.cicp.ui.workbench

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.bean.VisitorPathInfo
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.webview.WebViewCallBack
import com.fenlaza.webview.bean.JsParam
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.BrowerInfo
import com.zenmeno.cicp.bean.GPSInfo
import com.zenmeno.cicp.bean.HideBackInfo
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.bean.StatusColorInfo
import com.zenmeno.cicp.bean.WorkbenchInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import com.zenmeno.cicp.databinding.DialogShareBinding
import com.zenmeno.cicp.databinding.DialogUploadBinding
import com.fenlaza.base.tools.AndroidBug5497Workaround
import com.zenmeno.cicp.utils.BitmapUtils
import com.zenmeno.cicp.utils.PictureSelectorUtil
import com.zenmeno.cicp.utils.SaveScreenshotUtils
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.utils.MediaUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements WebViewCallBack, so the web view widget reports page events, file-chooser requests,
 * fullscreen video and web permission requests here. It is also the click listener for the share
 * sheet's buttons, which onClick tells apart by view id.
 */
class WorkbenchActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack,
    View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.activity_main_webview
    }

    private var setActivityTAG: String? = null

    //当前页面加载完成的地址，关闭页面时用于比对
    private var nowUrl = ""

    //适配输入法弹起使webview可以滚动到最下面
    private lateinit var androidBug5497Workaround: AndroidBug5497Workaround

    private var chooseModeDialog: Dialog? = null
    /**
     * Set only when a page's camera or microphone request was denied because the app lacks camera
     * permission. A later camera grant (code 7) then makes the web view go back one page. Every
     * permission result resets it to false.
     */
    private var isZhiche = false
    private var shareDialog: Dialog? = null
    private var uploadDialog: Dialog? = null
    /**
     * Filled by the TOWEIXIN bridge message before showShare runs. shareWechat and the copy button
     * both read it, so neither may run before that message has arrived.
     */
    private lateinit var shareInfo: ShareInfo
    private lateinit var api: IWXAPI
    /**
     * The WeChat target for the next share. onClick sets it to a chat session or the timeline just
     * before calling shareWechat.
     */
    private var mTargetScene =
        SendMessageToWX.Req.WXSceneSession
    /**
     * The WeChat file-chooser callback that is still waiting for an answer. Every path must
     * deliver a result to it exactly once, either Uris or null, and then clear it. Without an
     * answer, the WebView will not open another chooser for the page.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    private lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * Wires the page before any bridge traffic can arrive. It sets up the keyboard workaround and
     * status bar, registers this activity as the web view callback, loads the URL passed in the
     * "webview_url" extra, registers the media result launcher and subscribes to the bridge
     * channel.
     */
    override fun initView() {
        androidBug5497Workaround = AndroidBug5497Workaround(this)
        androidBug5497Workaround.addGlobal()
        setActivityTAG = System.currentTimeMillis().toString()
        StatusUtils.setStatusBarPadding(mContext, binding.statusBar)
        binding.statusBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme))
        //去掉滚动的滚动条
        binding.webView.isVerticalScrollBarEnabled = false
        showLoading()
        //需要添加回调监听
        binding.webView.registerWebViewCallBack(this)
        //加载url地址
        val url = intent.getStringExtra("webview_url")
        // With no "webview_url" extra, nothing is loaded and no cookie is set. Otherwise the
        // page's domain gets the cookie currentEnvironment=android, and flush writes it to
        // persistent storage.
        if (url != null) {
            binding.webView.loadUrl(url)
            val instance = CookieManager.getInstance()
            instance.setAcceptCookie(true) //设置cooky
            instance.setCookie(url, "currentEnvironment=android");
            instance.flush() //刷新
        }
        // The close button stays hidden when the starter passed hide_back=true. When shown, it
        // first walks back through the web history and finishes the activity only when no page is
        // left to go back to.
        if (!intent.getBooleanExtra("hide_back", false)) {
            binding.closeWorkbench.visibility = View.VISIBLE
            binding.closeWorkbench.setOnClickListener {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        }

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is created here and not when a picker opens.
        launcherResult = createActivityResultLauncher()

        // 窗口像素格式设为半透明
        window.setFormat(PixelFormat.TRANSLUCENT)
        binding.webView.overScrollMode = View.OVER_SCROLL_ALWAYS

        // All bridge messages share one channel and one JsParam type, and the name field selects
        // the action. Because the observer is tied to this activity's lifecycle, it receives
        // messages only while the activity is started.
        val videoEvent: MutableLiveData<JsParam> =
            LiveDataBus.getInstance().with(Constant.FROM_WEBVIEW, JsParam::class.java)
        videoEvent.observe(this) { jsParam: JsParam ->
            if (jsParam.name == Constant.HIDE_NAV) {
                binding.statusBar.visibility = View.GONE
            }

            if (jsParam.name == Constant.SHOW_NAV) {
                binding.statusBar.visibility = View.VISIBLE
            }

            // The page may send the colour with or without a leading '#'. For example, "ff8800"
            // becomes "#ff8800" before parsing. A value that Color.parseColor cannot read throws
            // out of this observer.
            if (jsParam.name == Constant.SET_STATUS_BAR_BG_COLOR) {
                val statusBarInfo = Gson().fromJson(jsParam.params, StatusColorInfo::class.java)
                if (statusBarInfo.color.contains("#")) {
                    binding.statusBar.setBackgroundColor(Color.parseColor(statusBarInfo.color))
                } else {
                    binding.statusBar.setBackgroundColor(Color.parseColor("#${statusBarInfo.color}"))
                }
            }

            // Without storage permission, only the explanation dialog appears, and the image is
            // not saved once permission is granted. Otherwise the first 22 characters of params
            // are dropped, and the rest is decoded to a Bitmap and written to storage.
            if (jsParam.name == Constant.SAVE_IMAGE) {
                if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_PHOTO)) {
                    showPermissionStorage()
                } else {
                    val base64 = jsParam.params!!.substring(22)
                    val bitmap = BitmapUtils.convertStringToBitmap(base64)
                    SaveScreenshotUtils.save(mContext, bitmap)
                }
            }

            // The token goes only to a page of the app's own backend host.
            if (jsParam.name == Constant.GET_TOKEN &&
                Uri.parse(binding.webView.url ?: "").host == Uri.parse(Constant.BASEURL).host) {
                // A logged-in user's token is passed back by calling resultToken on the page's
                // cicpwebview object. A visitor is sent to the login screen instead, and the page
                // gets no reply.
                if (BaseApplication.isLogin) {
                    val user = BaseApplication.user
                    val javascript = "javascript:cicpwebview.resultToken({'token': '${user!!.token}'})"
                    binding.webView.evaluateJavascript(javascript, null)
                } else {
                    //去登录
                    startActivity(Intent(this, LoginCodeActivity::class.java))
                }
            }

            // The parsed VisitorPathInfo is stored on BaseApplication before the login screen
            // opens. Its pageName is also passed as the "from" extra.
            if (jsParam.name == Constant.LOGIN) {
                val visitorPathInfo = Gson().fromJson(jsParam.params, VisitorPathInfo::class.java)
                BaseApplication.visitorPath = visitorPathInfo
                val intent = Intent(this, LoginCodeActivity::class.java)
                intent.putExtra("from", visitorPathInfo.pageName)
                startActivity(intent)
            }

            // Both close messages share this rule. An empty or blank params closes the activity at
            // once. Otherwise the activity closes only if params equals nowUrl, the last URL whose
            // load finished; any other value is ignored.
            if (jsParam.name == Constant.CLOSE_ACADEMY || jsParam.name == Constant.CLOSEPAGE) {
                if (jsParam.params == null || jsParam.params!!.isBlank()){
                    finish()
                } else {
                    if (jsParam.params == nowUrl) {
                        finish()
                    }
                }
            }

            // Saves the name of the page's JavaScript function so the location listener can call
            // it later. permission() then either starts locating or asks for location permission.
            if (jsParam.name == Constant.GET_ADDRESS) {
                addressCallback = jsParam.callback!!
                permission()
            }

            if (jsParam.name == Constant.OPEN_IN_BROWER) {
                val brower = Gson().fromJson(jsParam.params, BrowerInfo::class.java)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(brower.href)
                startActivity(intent)
            }

            // hideBack equal to 1 hides the close button. Any other value shows it and replaces
            // its listener with one that only goes back, so it no longer finishes the activity
            // when there is no history.
            if (jsParam.name == Constant.HIDE_BACK_ACADEMY) {
                val info = Gson().fromJson(jsParam.params, HideBackInfo::class.java)
                if (info.hideBack == 1) {
                    binding.closeWorkbench.visibility = View.GONE
                } else {
                    binding.closeWorkbench.visibility = View.VISIBLE
                    binding.closeWorkbench.setOnClickListener {
                        binding.webView.goBack()
                    }
                }
            }

            // Opens the URL in a new instance of this activity stacked on top. hideBack is a
            // string here, and only the exact text "true" hides the new screen's close button.
            if (jsParam.name == Constant.IOSSTAGE) {
                val data = Gson().fromJson(jsParam.params, WorkbenchInfo::class.java)
                val intent = Intent(this, WorkbenchActivity::class.java)
                intent.putExtra("webview_url", data.url)
                intent.putExtra("hide_back", data.hideBack == "true")
                startActivity(intent)
            }

            // If the share data cannot be parsed, a toast is shown and the sheet stays closed.
            if (jsParam.name == Constant.TOWEIXIN) {
                try {
                    shareInfo = Gson().fromJson(jsParam.params, ShareInfo::class.java)
                    showShare()
                } catch (e: Exception) {
                    toast("分享数据解析出错")
                    e.printStackTrace()
                }
            }

            // params must be non-null here and is used as the phone number as given.
            if (jsParam.name == Constant.CALL_PHONE) {
                val phoneNum = jsParam.params!!
                getCallPhonePermission(phoneNum)
            }
        }

        // Created after the observer is registered. That is fine, because shareWechat only runs
        // later, from a tap on the share sheet.
        api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APPID, false)
    }

    /**
     * The share sheet is built once and then reused. The decision to hide the copy button for type
     * "33" is therefore made from the shareInfo present at the first show. Later shares keep that
     * layout, even though the buttons read the current shareInfo.
     */
    private fun showShare() {
        if (shareDialog == null) {
            val layoutShareBinding: DialogShareBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_share,
                null,
                false
            )

            layoutShareBinding.tvWeixin.setOnClickListener(this)
            layoutShareBinding.tvFriend.setOnClickListener(this)
            if (shareInfo.type == "33") {
                layoutShareBinding.tvCopy.visibility = View.GONE
            } else {
                layoutShareBinding.tvCopy.setOnClickListener(this)
            }
            layoutShareBinding.imgCloseDialog.setOnClickListener(this)
            shareDialog = DialogUtils.getBottomDialog(mContext, layoutShareBinding)
        }
        shareDialog!!.show()
    }

    private val CALL_PHONE_PERMISSION =
        arrayOf(Manifest.permission.CALL_PHONE)


    /**
     * Calls the number directly with ACTION_CALL when CALL_PHONE is already granted. Otherwise it
     * only shows the explanation dialog, and the call is not retried once the grant comes back.
     */
    private fun getCallPhonePermission(phoneNum: String) {
        if (!PermissionUtils.hasSelfPermissions(this, *CALL_PHONE_PERMISSION)) {
            showPermissionCallPhone()
        } else {
            val intent = Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel://$phoneNum")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

    }

    private var callPhonePermissionDialog: Dialog? = null
    /**
     * Built once and cached. The OK button asks for CALL_PHONE with request code 8 and closes the
     * dialog; the cancel button only closes it.
     */
    private fun showPermissionCallPhone() {
        if (callPhonePermissionDialog == null) {
            val layoutDialogPermissionBinding: DialogPermissionBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.dialog_permission, null, false
                )
            layoutDialogPermissionBinding.tvHint.text =
                "为了正常使用拨打电话服务，需要获取拨打电话权限，请允许使用。你可以通过系统\"设置\"进行权限的管理"
            layoutDialogPermissionBinding.tvClean.setOnClickListener {
                callPhonePermissionDialog!!.dismiss()
            }

            layoutDialogPermissionBinding.tvOk.setOnClickListener {
                ActivityCompat.requestPermissions(
                    this,
                    CALL_PHONE_PERMISSION,
                    8
                )
                callPhonePermissionDialog!!.dismiss()
            }
            callPhonePermissionDialog =
                DialogUtils.getCenterDialog(
                    mContext, layoutDialogPermissionBinding,
                    0.8, false
                )
        }
        callPhonePermissionDialog!!.show()
    }


    /**
     * Holds the JavaScript function name from the last GET_ADDRESS message. It stays empty until
     * that message arrives, and while it is empty the location listener sends nothing to the page.
     */
    private var addressCallback = ""
    private val PERMISSION_SHOW =
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )


    /**
     * BaseApplication.location_permissions decides whether the app may show its own permission
     * dialog here. When it is false, the user only gets a toast pointing to system settings.
     */
    private fun permission() {
        if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHOW)) {
            if (BaseApplication.location_permissions) {
                showPermission()
            } else {
                toast("app需要获取位置信息，请前往设置开启定位权限")
            }
        } else {
            initLocation()
        }
    }

    private var mLocationClient: LocationClient? = null
    /**
     * Any earlier client is stopped before a new one is created, so two location requests never
     * run at the same time. The privacy agreement flag must be set before LocationClient is built,
     * and start() is called last, after the listener and options are in place.
     */
    private fun initLocation() {
        LocationClient.setAgreePrivacy(true)
        mLocationClient?.stop()
        mLocationClient = null
        //声明LocationClient类
        mLocationClient = LocationClient(BaseApplication.sApplication)
        //注册监听函数
        mLocationClient!!.registerLocationListener(myListener)
        //配置定位SDK参数
        mLocationClient!!.locOption = getDefaultOption()
        mLocationClient!!.start()
    }

    private val myListener =
        MyLocationListener()

    /**
     * Handles one fix per request. It stops the client at once, so each GET_ADDRESS message
     * produces at most one callback to the page.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(it: BDLocation) {
            mLocationClient!!.stop()
            // Only a result with a non-empty street address is reported. Otherwise the page never
            // gets a reply for this request.
            if (it.address.address.length > 0) {
                if (addressCallback.isNotEmpty()) {
                    val gpsInfo: GPSInfo = GPSInfo(
                        it.address.address,
                        it.adCode,
                        it.city,
                        it.longitude,
                        it.latitude
                    )
                    // Calls the page function with the GPSInfo JSON as an object literal. For
                    // example, with addressCallback "onAddr" this runs cicpwebview.onAddr({...}).
                    val javascript = "javascript:cicpwebview.$addressCallback(${Gson().toJson(gpsInfo)})"
                    Log.e("toWebViewPage", javascript)
                    binding.webView.evaluateJavascript(javascript, null)
                }
            }
        }
    }


    /**
     * 获取定位默认参数
     * @return 定位参数对象
     */
    private fun getDefaultOption(): LocationClientOption {
        val option = LocationClientOption()
        // setIsNeedAddress makes the SDK fill in BDLocation.address, which the listener checks
        // before replying.
        option.setIsNeedAddress(true)
        //设置需要最新版本的地址信息
        option.setNeedNewVersionRgc(true)
        return option
    }

    private var permissionDialog: Dialog? = null
    /**
     * The location permission dialog is cached after its first build. OK asks for both location
     * permissions with code 0, and the result handler then starts locating.
     */
    private fun showPermission() {
        if (permissionDialog == null) {
            val layoutDialogPermissionBinding: DialogPermissionBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.dialog_permission, null, false
                )
            layoutDialogPermissionBinding.tvHint.text =
                "为了正常使用获取当前位置信息，需要获取定位权限，请允许使用。你可以通过系统\"设置\"进行权限的管理"
            layoutDialogPermissionBinding.tvClean.setOnClickListener {
                permissionDialog!!.dismiss()
            }

            layoutDialogPermissionBinding.tvOk.setOnClickListener {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_SHOW,
                    0
                )
                permissionDialog!!.dismiss()
            }
            permissionDialog =
                DialogUtils.getCenterDialog(
                    mContext, layoutDialogPermissionBinding,
                    0.8, false
                )
        }
        permissionDialog!!.show()
    }

    //所需权限动态权限申请
    private val PERMISSION_PHOTO =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

    private val PERMISSION_CAMERA =
        arrayOf(
            Manifest.permission.CAMERA
        )


    /**
     * Every requested permission must be granted for the success branch to run. Code 0 starts
     * locating and code 7 may step the web view back (see isZhiche). On failure, codes 0, 6 and 7
     * show a toast. No branch handles code 8, and storage (code 6) has no success action here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            if (requestCode == 0) {
                //注册监听函数
                initLocation()
            } else if (requestCode == 7) {
                //相机授权
                if (isZhiche) binding.webView.goBack()
            }
            isZhiche = false
        } else {
            isZhiche = false
            if (requestCode == 0) {
                toast("app需要获取位置信息，请前往设置开启定位权限")
            } else if (requestCode == 6) {
                toast("需要用到存储权限，请前往设置开启权限")
            } else if (requestCode == 7) {
                toast("需要用到摄像头权限，请前往设置开启权限")
            }
        }
    }

    private var permissionStorageDialog: Dialog? = null
    /**
     * Unlike the location and phone dialogs, this one is inflated again on every call, and the
     * field always points to the newest dialog. OK asks for storage with code 6.
     */
    private fun showPermissionStorage() {
        val layoutDialogPermissionBinding: DialogPermissionBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_permission, null, false
            )
        layoutDialogPermissionBinding.tvHint.text =
            "为了正常使用图片保存功能，请允许使用存储权限。你可以通过系统\"设置\"进行权限的管理"
        layoutDialogPermissionBinding.tvClean.setOnClickListener {
            permissionStorageDialog!!.dismiss()
        }

        layoutDialogPermissionBinding.tvOk.setOnClickListener {
            ActivityCompat.requestPermissions(
                this,
                PERMISSION_PHOTO,
                6
            )
            permissionStorageDialog!!.dismiss()
        }
        permissionStorageDialog =
            DialogUtils.getCenterDialog(
                mContext, layoutDialogPermissionBinding,
                0.8, false
            )

        permissionStorageDialog!!.show()
    }



    /**
     * Receives results from the album and camera pickers for the current upload. Only the first
     * selected item is used. A non-OK result answers the page with null, and the pending callback
     * is cleared in every case.
     */
    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val result: List<LocalMedia> = PictureSelector.obtainSelectorList(result.data)
                // 取选中的第一个文件，补全宽高信息
                val localMedia = result[0]
                if (PictureMimeType.isHasImage(localMedia.mimeType)) {
                    val imageSize: MediaExtraInfo =
                        MediaUtils.getImageSize(localMedia.path)
                    localMedia.width = imageSize.width
                    localMedia.height = imageSize.height
                } else if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                    val videoSize: MediaExtraInfo =
                        MediaUtils.getVideoSize(mContext, localMedia.path)
                    localMedia.width = videoSize.width
                    localMedia.height = videoSize.height
                }
                val path = localMedia.path
                if (path.isNullOrEmpty()) {
                    mUploadMessage!!.onReceiveValue(null)
                } else {
                    val substring = path.substring(0, 1)
                    if (substring == "/") {
                        val url = Uri.fromFile(File(localMedia.path))
                        mUploadMessage!!.onReceiveValue(arrayOf(url))
                    } else {
                        mUploadMessage!!.onReceiveValue(arrayOf(Uri.parse(path)))
                    }
                }
            } else {
                mUploadMessage?.onReceiveValue(null)
            }
            mUploadMessage = null
        }
    }

    override fun updateTitle(title: String) {}
    /**
     * Returning null lets the WebView load every request from the network itself.
     */
    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    /**
     * The back key steps through the web history first. It falls through to the default behaviour,
     * which closes the activity, only when there is no page to go back to.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack() // goBack()表示返回webView的上一页面
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun pageStarted(url: String) {}
    /**
     * Records the finished URL so that CLOSEPAGE and CLOSE_ACADEMY can match it. This is also
     * where the loading indicator started in initView is hidden.
     */
    override fun pageFinished(url: String) {
        hiddenLoading()
        nowUrl = url
        url.loge("远征学院地址")
    }

    override fun onError() {}
    /**
     * Returning false leaves every navigation to the WebView, so links open inside this page and
     * not in another app.
     */
    override fun overrideUrlLoading(view: WebView, url: String?): Boolean {
        return false
    }

    override fun startObserve() {}
    /**
     * Fullscreen video takes over the screen: the keyboard layout listener is removed, the screen
     * is forced to landscape, and the web view is swapped for the container holding the video
     * view.
     */
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        androidBug5497Workaround.removeGlobal()
        // 切换横屏显示
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        binding.webView.visibility = View.GONE
        binding.flWebVideoContainer.visibility = View.VISIBLE
        binding.flWebVideoContainer.addView(view)
    }

    /**
     * Reverses onShowCustomView in the same order: the layout listener comes back, the screen
     * returns to portrait, and the video view is removed from the container.
     */
    override fun onHideCustomView() {
        androidBug5497Workaround.addGlobal()
        // 切换竖屏显示
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding.webView.visibility = View.VISIBLE
        binding.flWebVideoContainer.visibility = View.GONE
        binding.flWebVideoContainer.removeAllViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        //文件选择回调的赋值
        mUploadMessage?.onReceiveValue(null) //先回传空值，结束上一次未完成的选择
        mUploadMessage = filePathCallback
        if (fileChooserParams?.acceptTypes?.get(0) == "video/*") {
            showChooseModeDialog(SelectMimeType.ofVideo())
        } else {
            if (fileChooserParams?.acceptTypes?.get(0) == "image/*") {
                showChooseModeDialog(SelectMimeType.ofImage())
            } else {
                //显示dialog，选择图片或视频，调用系统相关功能
                showUploadDialog()
            }
        }
    }


    //用于打开文件选择器返回文件
    private val showFileChooserResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Returns at most one Uri, taken from the returned intent's data string. A cancel,
            // with no data intent, answers the page with null.
            if (it.data != null) {
                val dataResult = it.data!!.dataString
                if (dataResult != null) {
                    val results = arrayOf(Uri.parse(dataResult))
                    mUploadMessage!!.onReceiveValue(results)
                } else {
                    //选择空文件回传
                    mUploadMessage!!.onReceiveValue(null)
                }
            } else {
                //选择空文件回传
                mUploadMessage!!.onReceiveValue(null)
            }
            mUploadMessage = null
        }


    // 网页申请摄像头/麦克风时的授权处理
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (null == request) {
            return
        }
        // Maps the page's capture resources to Android permissions. A request for any other
        // resource builds an empty list and is left unanswered.
        val resources = request.resources ?: return
        /*  收到授权申请 如果应用未获得摄像头权限 则先弹框申请*/
        val permissionList = mutableListOf<String>()
        for (resource in resources) {
            if (resource == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                permissionList.add(Manifest.permission.CAMERA)
            } else if (resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                permissionList.add(Manifest.permission.RECORD_AUDIO)
                permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS)
            }
        }
        if (permissionList.isEmpty()) return
        // Only CAMERA is checked, whether the page asked for video, audio or both. Without camera
        // permission the request is denied and the dialog is shown. With it, every resource the
        // page asked for is granted.
        if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_CAMERA)) {
            isZhiche = true
            request.deny()
            showPermissionPhoto(1)
        } else {
            //已有摄像头权限，授予网页请求的资源
            request.grant(resources)
            request.origin
        }
    }

    /**
     * Type 1 explains and requests the camera (code 7); any other value explains and requests
     * storage (code 6). Both buttons first answer the pending upload with null, so the user has to
     * start the upload again after granting.
     */
    private fun showPermissionPhoto(type: Int) {
        val layoutDialogPermissionBinding: DialogPermissionBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_permission, null, false
        )
        if (type == 1) {
            layoutDialogPermissionBinding.tvHint.text =
                "为了正常使用拍照服务、图片或视频上传，请允许使用摄像头权限。" +
                    "你可以通过系统\"设置\"进行权限的管理"
        } else {
            layoutDialogPermissionBinding.tvHint.text =
                "为了正常使用图片或视频上传，请允许使用存储权限。" +
                    "你可以通过系统\"设置\"进行权限的管理"
        }
        layoutDialogPermissionBinding.tvClean.setOnClickListener {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
            permissionPhotoDialog!!.dismiss()
        }
        layoutDialogPermissionBinding.tvOk.setOnClickListener {
            if (type == 1) {
                ActivityCompat.requestPermissions(this, PERMISSION_CAMERA, 7)
            } else {
                ActivityCompat.requestPermissions(this, PERMISSION_PHOTO, 6)
            }
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
            permissionPhotoDialog!!.dismiss()
        }
        permissionPhotoDialog =
            DialogUtils.getCenterDialog(
                mContext, layoutDialogPermissionBinding,
                0.8, false
            )
        permissionPhotoDialog!!.show()
    }

    private var permissionPhotoDialog: Dialog? = null

    /**
     * model is the picker's SelectMimeType value, which limits capture and album to images or
     * videos. The sheet is inflated again on every call, and each button dismisses it whether or
     * not the picker actually opened.
     */
    private fun showChooseModeDialog(model: Int) {
        // Inside this method, the name binding means the dialog's layout and not the activity's.
        val binding: DialogUploadBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_upload,
            null,
            false
        )
        binding.tvPhoto.text = "拍摄"
        binding.tvFile.text = "相册"
        // With camera permission, PictureSelectorUtil opens the camera through the intercept
        // listener. That listener swaps in a SimpleCameraX screen with auto rotation and Glide for
        // previews, and the result returns through launcherResult.
        binding.tvPhoto.setOnClickListener {
            //照相
            if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_CAMERA)) {
                showPermissionPhoto(1)
            } else {
                //照相
                PictureSelectorUtil.cameraRecordF(
                    OnCameraInterceptListener { fragment, cameraMode, requestCode ->
                        val camera = SimpleCameraX.of()
                        camera.isAutoRotation(true)
                        camera.setCameraMode(cameraMode)
                        camera.setImageEngine { context, url, imageView ->
                            Glide.with(context).load(url).into(imageView)
                        }
                        camera.start(fragment.requireActivity(), fragment, requestCode)
                    },
                    this,
                    model,
                    launcherResult
                )
            }
            chooseModeDialog!!.dismiss()
        }

        // The album goes through the same launcherResult, so both branches end in the same
        // handler. That handler fills in the width and height and answers the page.
        binding.tvFile.setOnClickListener {
            //相册
            if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_PHOTO)) {
                showPermissionPhoto(0)
            } else {
                //相册
                PictureSelectorUtil.selectPhoto(
                    launcherResult,
                    this,
                    model
                )
            }
            chooseModeDialog!!.dismiss()
        }

        // Closing without a choice must still answer the page with null; otherwise the page's next
        // chooser request has no cleared callback.
        binding.tvClose.setOnClickListener {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
            chooseModeDialog!!.dismiss()
        }
        chooseModeDialog = DialogUtils.getBottomDialog(mContext, binding, false)
        chooseModeDialog!!.show()
    }

    private fun cameraRecord() {}

    private fun selectPhoto() {}

    private fun showUploadDialog() {
        if (uploadDialog == null) {
            val binding: DialogUploadBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_upload,
                null,
                false
            )
            binding.tvPhoto.setOnClickListener {
                showChooseModeDialog(SelectMimeType.ofImage())
                uploadDialog!!.dismiss()
            }
            // The picked document comes back through showFileChooserResult and not launcherResult,
            // because it has no PictureSelector data.
            binding.tvFile.setOnClickListener {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.type = "application/*"
                showFileChooserResult.launch(i)
                uploadDialog!!.dismiss()
            }
            binding.tvClose.setOnClickListener {
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
                uploadDialog!!.dismiss()
            }
            uploadDialog = DialogUtils.getBottomDialog(mContext, binding, false)
        }
        uploadDialog!!.show()
    }

    /**
     * 分享到微信
     */
    private fun shareWechat() {
        // 需已安装微信且版本满足要求
        if (!(api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 553713665)) {
            toast("您未安装最新版本微信，不支持拉起微信进行分享，请安装或升级微信版本")
            return
        }
        // Loading stays visible while the thumbnail downloads. Every path out of the coroutine
        // hides it: a thumbnail failure, or just before the request is sent.
        showLoading()
        kotlin.run {
            val webpage = WXWebpageObject()
            // Third-party shares use completeUrl as it is. Others join share_url and redirect_url,
            // which is the same string the copy button puts on the clipboard.
            if (shareInfo.isThirdParty) {
                webpage.webpageUrl = shareInfo.completeUrl
            }else{
                webpage.webpageUrl = shareInfo.share_url + shareInfo.redirect_url
            }
            val msg = WXMediaMessage(webpage)
            msg.title = shareInfo.title
            msg.description = shareInfo.desc
            lifecycleScope.launch {
                try {
                    // imgUrl is preferred, with img as the fallback. If both are blank, the
                    // message is sent without a thumbnail instead of failing.
                    var imgUrl: String? = shareInfo.imgUrl
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = shareInfo.img
                    }
                    if (!imgUrl.isNullOrBlank()){
                        val bitmap = withContext(Dispatchers.IO) {
                            // A 150x150 thumbnail, as the other containers send: WeChat refuses
                            // one over 64 KB.
                            val thumb = Glide.with(this@WorkbenchActivity).asBitmap().load(imgUrl)
                                .centerCrop().submit(150, 150).get()
                            bmpToByteArray(thumb, true)
                        }
                        msg.thumbData = bitmap
                    }
                } catch (e: Exception) {
                    // A failed thumbnail download or encoding cancels the whole share rather than
                    // sending it without an image.
                    e.printStackTrace()
                    toast("分享缩略图设置失败，请稍后重试！")
                    hiddenLoading()
                    return@launch
                }
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("webpage")
                req.message = msg
                req.scene = mTargetScene
                hiddenLoading()
                // sendReq only reports whether the request was handed to WeChat. On success, true
                // is posted on the WX_SHARE channel for other observers, and on failure the user
                // gets a toast.
                val sendReq = api.sendReq(req)
                "isSendReq $sendReq".loge(TAG)
                if (sendReq) {
                    LiveDataBus.getInstance().with(Constant.WX_SHARE).value = true
                } else {
                    toast("拉起微信分享失败，请稍后重试！")
                }
            }
        }
    }

    /**
     * Appends the current time in milliseconds to the type, giving "webpage" followed by the
     * digits, so each request gets its own transaction id.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    /**
     * Encodes as PNG. PNG is lossless, so the quality argument 5 has no effect, and the byte size
     * depends only on the bitmap's pixels.
     */
    @Throws(IOException::class)
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 5, output)
        var result: ByteArray? = null
        try {
            result = output.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            output.close()
        }
        return result!!
    }

    /**
     * The two share buttons differ only in the target scene set before shareWechat. Every button
     * closes the sheet, and the share itself continues in the background.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvWeixin -> {
                mTargetScene = SendMessageToWX.Req.WXSceneSession
                shareWechat()
                shareDialog!!.dismiss()
            }
            R.id.tvFriend -> {
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline
                shareWechat()
                shareDialog!!.dismiss()
            }
            // Copies the same joined share_url + redirect_url link that a non-third-party share
            // sends.
            R.id.tvCopy -> {
                val clipboard: ClipboardManager =
                    mContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(
                    "Label",
                    shareInfo.share_url + shareInfo.redirect_url
                )
                clipboard.setPrimaryClip(clip)
                toast(getString(R.string.copy_success))
                shareDialog!!.dismiss()
            }
            R.id.imgCloseDialog -> shareDialog!!.dismiss()
        }
    }




    /**
     * Closes the share sheet whenever the activity comes back to the foreground, for example after
     * the share app returns, so it is not left open over the page.
     */
    override fun onResume() {
        super.onResume()
        if (shareDialog != null) shareDialog!!.dismiss()
    }

    /**
     * Detaches the keyboard workaround's layout listener and stops any location request still
     * running, so neither calls back into the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        androidBug5497Workaround.removeOnGlobalLayoutListener()
        mLocationClient?.stop()
    }
}
