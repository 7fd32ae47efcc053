/*
 * Runs the app's main screen as a WebView shell: it picks which main-site page to load, writes the
 * cookies the page reads (user info, token, environment, app params, region), and answers the
 * page's native requests. Requests arrive as JsParam events on LiveDataBus and go to login,
 * payment, sharing, QR scanning, file picking, location and the mini-program launch. Results go
 * back to the page through `evaluateJavascript` calls or the WebView's `handleCallback`. The first
 * load happens in this order: `initView` registers the observers, `initData` runs `checkConfig`,
 * which fetches config or the bottom menu, and the bottom-menu result calls `initLoadView`. The
 * page events `pageStarted` and `pageFinished` keep the shared `nowUrl` current, and the back key,
 * `onResume` and the statistics callbacks read it.
 */
package com.zenmeno.cicp.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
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
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.bean.VisitorPathInfo
import com.fenlaza.base.ext.logd
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.startActivity
import com.zenmeno.cicp.ui.main.payAndReportStatus
import java.io.File
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectMimeType
import com.zenmeno.cicp.utils.PictureSelectorUtil
import com.zenmeno.cicp.bean.PosterInfo
import com.zenmeno.cicp.ui.main.MainActivityInitDataWakeAd
import com.zenmeno.cicp.ui.main.MainActivityStartObservePosterDownload
import com.zenmeno.cicp.ui.main.MainActivityStartObserveProfile
import com.zenmeno.cicp.ui.main.PosterActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.statistics.LaunchEvent
import com.fenlaza.base.statistics.PageStatistics
import com.fenlaza.base.tools.AndroidBug5497Workaround
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.base.tools.ZipUtil
import com.fenlaza.common.Constant
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.autoservice.IAgoraService
import com.fenlaza.common.autoservice.ServiceLoaderUtils
import com.fenlaza.common.databinding.DialogWelcomeHintBinding
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.webview.WebViewCallBack
import com.fenlaza.webview.bean.JsParam
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.BrowerInfo
import com.zenmeno.cicp.bean.GPSInfo
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.bean.PayInfo
import com.zenmeno.cicp.bean.PayTypeInfo
import com.zenmeno.cicp.bean.RegionInfo
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.bean.WorkbenchInfo
import com.zenmeno.cicp.bean.WxProgramInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.DialogNoticeBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import com.zenmeno.cicp.databinding.DialogShareBinding
import com.zenmeno.cicp.databinding.DialogToLoginBinding
import com.zenmeno.cicp.tpnspush.BadgerUtils
import com.zenmeno.cicp.tpnspush.RomUtils
import com.zenmeno.cicp.ui.ScanQrcodeActivity
import com.zenmeno.cicp.ui.YXPopupFragment
import com.zenmeno.cicp.ui.about.AboutActivity
import com.zenmeno.cicp.ui.community.CommunityActivity
import com.zenmeno.cicp.ui.message.UpdateManager
import com.zenmeno.cicp.ui.scanQrcodeLogin.MultiDeviceActivity
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginActivity
import com.zenmeno.cicp.ui.setting.RecommendManageActivity
import com.zenmeno.cicp.ui.workbench.WorkbenchActivity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.net.URL
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the click listener for the share and hint dialog buttons and as the WebView's callback
 * target; the WebView registers this instance in `initView`.
 */
class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), View.OnClickListener, WebViewCallBack {

    /**
     * When false, the next `initLoadView` call skips loading and sets this back to true, so
     * exactly one menu refresh passes without reloading the page. The logout/login observer sets
     * it before asking for the bottom menu again.
     */
    private var isRefreshLoadView = true//是否刷新webView加载

    /**
     * Name of the page's JavaScript function that receives the pay result, saved from the TOPAY
     * request. The WX_PAY and `payStatus` observers call it through `webViewCallback`. A blank
     * name means no pay request is waiting, so nothing is sent.
     */
    var callbackName = ""

    val viewModel: MainViewModel by viewModel()

    /**
     * Routes a scan result by its text. Null contents means cancelled or no camera permission.
     * Text longer than 50 characters is checked against the workbench prefix, the own-car code and
     * the scan-login form. Anything else, including any text of 50 characters or fewer, is shown
     * as plain text in the notice dialog.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        if (result.contents == null) {
            // With no contents the scanner's original intent tells the two cases apart: none means
            // the user backed out, and the extra means the camera permission was missing. Any
            // other case shows nothing.
            val originalIntent = result.originalIntent
            if (originalIntent == null) {
                toast("取消扫码")
            } else if (originalIntent.hasExtra(Intents.Scan.MISSING_CAMERA_PERMISSION)) {
                toast("缺少相机权限")
            }
        }else if(result.contents!!.length>50){
            // The `substring(0, 50)` call cannot overflow here because the branch above already
            // requires more than 50 characters. On a match, the whole scanned text becomes the URL
            // that WorkbenchActivity opens.
            if(result.contents!!.substring(0,50)==Constant.SCAN_QRCODE){//判断路由
                val arg: MutableList<Pair<String, Any?>> = mutableListOf()
                arg.add("webview_url" to result.contents)
                startActivity<WorkbenchActivity>(arg)
            } else if(result.contents!!.contains(Constant.MYCAR_QRCODE)){//扫描自有车辆二维码
                loge(result.contents!!,"------")
                if(BaseApplication.isLogin){
                    var id=""
                    // Reads the query after the first '?' and keeps the value of `mainCc`. For
                    // example, "...?x=1&mainCc=AB12" gives id "AB12", and if the key appears twice
                    // the last one wins. With no such key the id stays empty and is still passed
                    // to `bindQrCode`.
                    result.contents!!.substring(result.contents!!.indexOf("?")+1,result.contents!!.length).split("&").forEach {
                        val split=it.split("=")
                        if(split[0]=="mainCc"){
                            id=split[1]
                        }
                    }
                    viewModel.bindQrCode(id)
                }else{
                    toast("请先登录后再扫此二维码")
                }
            }
            else{
                // The "type=login" test runs on the raw text, but the '?' position runs on the
                // URL-decoded text. A login code therefore needs both checks to pass, plus at
                // least one character after the '?'.
                val i=result.contents!!.indexOf("type=login")
                val decodedContents=URLDecoder.decode(result.contents,"UTF-8")
                loge(decodedContents,"scanLogin")
                val index=decodedContents.indexOf("?")
                // Each scan-login attempt starts with a fresh parameter map. A pair is kept only
                // if it splits into exactly two parts on '=', so "a=b" is kept while "a" or
                // "a=b=c" are dropped.
                if (i != -1 && index!=-1 && index + 1 < decodedContents.length) {   //判断扫码登录
                    mScanQRCodeParamsMap = mutableMapOf()
                    decodedContents.substring(decodedContents.indexOf("?")+1,decodedContents.length).split("&").forEach {
                        val split=it.split("=")
                        if(split.size==2){
                            mScanQRCodeParamsMap[split[0]]=split[1]
                        }
                    }
                    // The parsed `type` must equal "login" exactly; any other value sends the raw
                    // text to the notice dialog. The device list is fetched next, and the
                    // `getMyMultiDevice` observer reads timestamp, unique and goods_name back from
                    // `mScanQRCodeParamsMap`.
                    if(mScanQRCodeParamsMap["type"]!=null&&mScanQRCodeParamsMap["type"]=="login"){  //扫码登录
                        if(BaseApplication.isLogin) viewModel.getMyMultiDevice(1)
                        else toast("请先登录后再扫此二维码")
                    }else{
                        showNoticeDialog(result.contents!!)
                    }
                }else{
                    showNoticeDialog(result.contents!!)
                }
            }
        }else{
            showNoticeDialog(result.contents!!)
        }
    }

    /**
     * `permission()` and `initData` need all seven of these granted before starting location; if
     * any one is missing, `permission()` shows the explanation dialog instead.
     */
    private val PERMISSION_SHOW = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * The permission list checked before recording video or picking an image for the page's file
     * input.
     */
    private val PERMISSION_PHOTO = arrayOf(Manifest.permission.CAMERA)

    /**
     * The permission list checked before opening the QR scanner from a SEARCHQRCODE request.
     */
    private val PERMISSION_CAMERA = arrayOf(Manifest.permission.CAMERA)

    /**
     * Built once on first use and reused for every later location-permission prompt.
     */
    private var permissionDialog: Dialog? = null

    private var permissionPhotoDialog: Dialog? = null

    private var permissionCameraDialog: Dialog? = null

    private var shareDialog: Dialog?=null

    /**
     * Created in `initData`. Sharing, WeChat pay and the mini-program launch all read it, so they
     * must not run before `initData` has.
     */
    private lateinit var api: IWXAPI

    /**
     * One listener instance shared by every LocationClient that `initLocation` creates.
     */
    private var myListener: MyLocationListener? = MyLocationListener()

    //百度地图代码区域
    private var mLocationClient: LocationClient? = null

    /**
     * Filled by the last scan-login code. The single-device path in the `getMyMultiDevice`
     * observer and `selectDeviceLauncher` read timestamp, unique and goods_name from it.
     */
    private var mScanQRCodeParamsMap: MutableMap<String, String> = mutableMapOf()       //扫描二维码 参数map

    private val THUMB_SIZE = 150

    /**
     * Receives the device chosen in MultiDeviceActivity, returned as a serializable "multi_device"
     * extra. It opens the scan-login screen with the stored scan parameters; a missing map key
     * turns into the text "null" through the string template.
     */
    private val selectDeviceLauncher= registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result ->
        if(result.resultCode==RESULT_OK){
            //点击绑定回调
            val serializableExtra:Serializable? = result.data?.getSerializableExtra("multi_device")
            val device= serializableExtra as MultiDevice.Device
            val args= mutableListOf<Pair<String,Any?>>()
            args.add("timestamp" to "${mScanQRCodeParamsMap["timestamp"]}")
            args.add("unique" to "${mScanQRCodeParamsMap["unique"]}")
            args.add("goods_name" to "${mScanQRCodeParamsMap["goods_name"]}")
            args.add("cc_id" to device.cc_id)
            startActivity<ScanQrcodeLoginActivity>(args)
        }
    }

    /**
     * Used only for accept types other than image and video. `parseResult` turns the returned
     * intent into the URI array the page expects. The callback is cleared afterward so that a
     * later chooser does not answer an old request.
     */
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
            mUploadMessage = null
        }

    private var loadError=true

    /**
     * Made in `initView` by `createActivityResultLauncher`; `selectPhoto` hands it to the picker
     * so that chosen images come back through `answerFileChooser`.
     */
    private var launcherResult: ActivityResultLauncher<Intent>? = null

    /**
     * `nowUrl` sits in the companion object, so it is one static value shared by every instance of
     * this activity. It holds whatever URL the last page event wrote.
     */
    companion object {
        /** The page the main shell shows; pay results are reported for it. */
        var nowUrl: String = ""
    }

    /**
     * Set by `onBackground` and reset to null by `onPause`. `onResume` sends the appToH5 event
     * only while it is null, and `onForeground` reports it as "beforeTime".
     */
    private var appBackgroundTime: Long? = null

    /**
     * True while the main URL from config is blank. `onResume` then stops right after requesting
     * the unread count.
     */
    private var isIndexPathNull: Boolean = false

    /**
     * Time of the last back press that showed the "press again to quit" toast; `onKeyDown`
     * compares against it.
     */
    private var firstTime: Long = 0

    /**
     * Set on each pause and cleared the first time a task-finish success is handled after
     * resuming, so one pause leads to at most one reload.
     */
    private var onceTaskRefresh: Boolean = false

    /**
     * True only from `onCreate` until the first `pageFinished`, which sends the appToH5 statistics
     * once and clears it.
     */
    private var isAppToH5 = false

    /**
     * A 60-second countdown with one-second ticks for the bind-phone code button. For example,
     * 45000 ms left shows 45 followed by the retry text. It writes to `layout`, so it must only
     * start after `showDialog` has created that binding, which is what the `getCodeState` observer
     * relies on.
     */
    private var timer: CountDownTimer? = object : CountDownTimer(60000L,1000L){
        override fun onTick(millisUntilFinished: Long) {
            layout.tvGetCode.text = "${(millisUntilFinished/1000)}${getString(R.string.retry)}"
            layout.tvGetCode.isEnabled=false
        }

        // When the countdown ends, the button text goes back to the get-code string.
        override fun onFinish() {
            layout.tvGetCode.setText(R.string.get_captcha)
        }

    }


    /**
     * The page's pending file-input callback. Every path that answers it calls `onReceiveValue`
     * once and then sets this field to null, and a new chooser first answers any leftover callback
     * with null.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * The WeChat scene passed into `shareWechat`; `onClick` sets it to 0 or 1 just before sharing.
     */
    private var mTargetScene = SendMessageToWX.Req.WXSceneSession // 分享目标场景，中间变量

    /**
     * Set in `onPause` and cleared at the end of `onResume`; it tells `onResume` whether this
     * resume follows a pause.
     */
    private var hasPause: Boolean = false

    /**
     * Created by `showDialog` the first time the bind-phone dialog is needed. The timer and the
     * `bindPhone` observer read the phone field and code button from it.
     */
    private lateinit var layout: DialogBindPhoneBinding //绑定手机号

    private var bindDialog: Dialog? = null

    private var loginDialog: Dialog? = null

    /**
     * Set by `showHint`; the noConsent branch in `onClick` dismisses it.
     */
    private lateinit var hintDialog: Dialog


    /**
     * 分享
     */

    private lateinit var shareInfo: ShareInfo

    /**
     * The flag is set before `super.onCreate`, so it is already true for anything the base class
     * runs during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isAppToH5 = true
        super.onCreate(savedInstanceState)
    }

    /**
     * Registers every bus observer before any page loads, so page requests arriving after the
     * first load always find a handler.
     */
    override fun initView() {
        binding.rlTitle.visibility = View.GONE
        AndroidBug5497Workaround.assistActivity(this)
        StatusUtils.setStatusBarPadding(mContext, binding.statusBar)
        binding.webView.setVerticalScrollBarEnabled(false)
        showLoading()
        binding.webView.registerWebViewCallBack(this)
        // When config arrives, `checkConfig` runs again. The main URL is now set, so it asks for
        // the bottom menu, and the menu result loads the page. An error only hides the loading
        // view.
        viewModel.uiConfigState.observe(this) {
            if (it.isSuccess != null) {
                hiddenLoading()
                checkConfig()
            }
            if (it.isError != null) {
                hiddenLoading()
            }
        }
        //更新消息分类
        LiveDataBus.getInstance().with(Constant.UPDATEMESSAGECATEGORY, String::class.java)
            .observe(this) {
                if (it == "updateMessageCategory") {
                    binding.webView.handleCallback("updateMessageCategory", "")
                }
            }
        //登出
        LiveDataBus.getInstance().with(Constant.LOGIN_OUT, Boolean::class.java).observe(this) {
            isRefreshLoadView = false
            viewModel.getMainBottomMenu()
            if (!it) {
                if (loginDialog != null) {
                    loginDialog?.dismiss()
                    synchronousWebCookies(
                        CommonRepository.configUrl[Api.MAIN] + "index",
                        BaseApplication.userJson
                    )
                    binding.webView.loadUrl(CommonRepository.configUrl[Api.MAIN] + "index")
                    loginDialog = null
                }
            }
        }
        // Dispatches the page's native requests by name. Each check is a separate `if`, so every
        // branch is tested for each event; `return@observe` ends the handling of that one event.
        LiveDataBus.getInstance().with(Constant.FROM_WEBVIEW, JsParam::class.java).observe(this) {
            //判断是否跳转到我的tab
            if (it.name == Constant.WEBVIEWTOMINE && AppApplication.isToMinePage) {
                LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value = "/my"
            }
            //判断是否是消息tab，未登录则去登录界面
            if (it.name == Constant.WEBVIEWTOMESSAGE) {
                if (BaseApplication.isLogin) {
                    LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value = "/messageIndex"
                } else {
                    initLoadView()
                    startActivity(Intent(this, LoginCodeActivity::class.java))
                    synchronousWebAndroid(nowUrl)
                    synAddress(nowUrl, AppApplication.region)
                    binding.webView.loadUrl(nowUrl)
                }
            }
            if (it.name == Constant.TOCOMMUNITYPAGE) {
                if (BaseApplication.isLogin) {
                    //进入用户社群页面
                    startActivity(Intent(this, CommunityActivity::class.java))
                } else {
                    startActivity(Intent(this, LoginCodeActivity::class.java))
                }
            }
            //原生登录
            if (it.name == Constant.LOGIN) {
                // Saves where the visitor wanted to go; `onNewIntent` or `initLoadView` loads that
                // path once after login and then clears it.
                BaseApplication.visitorPath = Gson().fromJson(it.params, VisitorPathInfo::class.java)
                startActivity(Intent(this, LoginCodeActivity::class.java))
            }
            //关于
            if (it.name == Constant.TOABOUT) {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            //推荐管理
            if (it.name == Constant.TORECOMMEND) {
                startActivity(Intent(this, RecommendManageActivity::class.java))
            }
            //原生登出
            if (it.name == Constant.CLEARUSERTOKEN) {
                BaseApplication.isLogin = false
                BaseApplication.user = null
                BaseApplication.userJson = ""
                LiveDataBus.getInstance().with(Constant.LOGIN_OUT).value = true
                synchronousWebAndroid(nowUrl)
            }
            // The saved callback name is used later, when the pay result arrives through WX_PAY or
            // `payStatus`. The `uiState` observer decides between Alipay and WeChat from the
            // ViewModel's reply.
            if (it.name == Constant.TOPAY) {
                val payTypeInfo = Gson().fromJson(it.params, PayTypeInfo::class.java)
                //保存回调名
                callbackName = it.callback
                viewModel.getPayData(
                    payTypeInfo.id,
                    payTypeInfo.type,
                    payTypeInfo.method,
                    payTypeInfo.origin
                )
            }
            if (it.name == Constant.TOWEIXIN) {
                try {
                    // A JSON parse failure shows a toast and no dialog; on success the share
                    // dialog opens with the new `shareInfo`.
                    shareInfo = Gson().fromJson(it.params, ShareInfo::class.java)
                    showShare()
                } catch (e: Exception) {
                    toast("分享数据解析出错")
                    e.printStackTrace()
                }
            }
            if (it.name == Constant.SHOWYXPOPUP) {
                //显示YX弹窗
                try {
                    // Reuses `shareInfo` only for the popup's image URL; errors are only printed.
                    shareInfo = Gson().fromJson(it.params, ShareInfo::class.java)
                    YXPopupFragment.newInstance(shareInfo.imgUrl)
                        .show(supportFragmentManager, "YXPopupFragment")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (it.name == Constant.TOMESSAGE) {
                LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value = "/messageIndex"
            }
            //设置地区
            if (it.name == Constant.SET_REGION) {
                // Turns the page's region choice into GPSInfo JSON. `synAddress` then writes it
                // only if its adcode differs from the stored region.
                val regionInfo = Gson().fromJson(it.params, RegionInfo::class.java)
                val gpsInfo = GPSInfo(regionInfo.name, regionInfo.city_adcode)
                "set_region".loge()
                synAddress(
                    CommonRepository.configUrl[Api.MAIN] + "index",
                    Gson().toJson(gpsInfo)
                )
            }
            //在外部打开转发链接
            if (it.name == Constant.OPEN_IN_BROWER) {
                // Only http and https links leave the app. Any other scheme, for example "tel:" or
                // "intent:", ends this event with nothing opened.
                val browerInfo = Gson().fromJson(it.params, BrowerInfo::class.java)
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val uri = Uri.parse(browerInfo.href)
                val scheme = uri.scheme?.lowercase()
                if (scheme != "http" && scheme != "https") {
                    return@observe
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = uri
                startActivity(intent)
            }
            if (it.name == Constant.IOSSTAGE) {
                // When `hideBack` is the string "true`, the URL replaces the current page in this
                // WebView; otherwise it opens in WorkbenchActivity. A null parse result does
                // neither.
                val workbenchInfo = Gson().fromJson(it.params, WorkbenchInfo::class.java)
                if (workbenchInfo?.hideBack == "true") {
                    binding.webView.loadUrl(workbenchInfo.url)
                } else if (workbenchInfo != null) {
                    startActivity(
                        Intent(this, WorkbenchActivity::class.java).putExtra(
                            "webview_url",
                            workbenchInfo.url
                        )
                    )
                }
            }
            if (it.name == Constant.SEARCHQRCODE) {
                // Without camera permission the explanation dialog comes first, and its OK button
                // starts the same scan. With permission, scanning starts at once in the app's own
                // capture screen with rotation unlocked.
                if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_CAMERA)) {
                    showPermissionCamera()
                } else {
                    val options = ScanOptions()
                        .setOrientationLocked(false)
                        .setCaptureActivity(ScanQrcodeActivity::class.java)
                    barcodeLauncher.launch(options)
                }
            }
            if (it.name == Constant.TO_WX_PROGRAM) {
                val wxProgramInfo = Gson().fromJson(it.params, WxProgramInfo::class.java)
                launchWXMiniProgram(wxProgramInfo)
            }
            if(it.name==Constant.GET_APP_INFO){
                "getAppInfo".logd(TAG)
                // Sends the launch app-info map plus `app_version` to the page's callback as one
                // JSON object.
                val appInfoMap= LaunchEvent.getAppInfo().toMutableMap()
                appInfoMap["app_version"]=BaseApplication.appVersion
                binding.webView.handleOtherCallback(it.callback,Gson().toJson(appInfoMap))
            }
            if(it.name==Constant.TO_TECH_SUPPORT){
                "toTechSupport".logd(TAG)
                // A signed-in user whose `xmpp` is null only gets a toast. A guest is sent to
                // login. Only a signed-in user with `xmpp` set reaches the service loader, and
                // nothing opens if no IAgoraService implementation loads.
                if(BaseApplication.isLogin){
                    //登录
                    val user = BaseApplication.user!!
                    //判断是否绑定手机号
                    if(user.xmpp==null){
                        toast("请在golo用户中心绑定手机号。")
                        return@observe
                    }
                    //用户登录并且已经绑定手机号
                    ServiceLoaderUtils.load(IAgoraService::class.java)?.startIAgoraActivity(mContext)
                }else{
                    //未登录，登录
                    startActivity(Intent(this, LoginCodeActivity::class.java))
                }
            }
        }
        LiveDataBus.getInstance()
            .with(Constant.IM_BACK, Boolean::class.java).observe(this) {
                // The bus value is set back to false before opening the evaluation page, so the
                // stored value stops reading true after this single launch.
                if (it) {
                    //归零
                    LiveDataBus.getInstance()
                        .with(Constant.IM_BACK).value = false
                    startActivity(
                        Intent(
                            this,
                            WebViewActivity::class.java
                        ).putExtra(
                            "webview_url",
                            Constant.BASEURL + "/addons/litestore#/${Constant.TECH_SUPPORT_EVALUATION}"
                        )
                    )
                }
            }
        // Tells the page to push to the route it was given, then writes the stored region to the
        // index URL's cookie.
        LiveDataBus.getInstance()
            .with(Constant.TOWEBVIEW, String::class.java).observe(this) { url ->
                toWebViewPage(url)
                //同步地区
                synAddress(loadCookPath(), AppApplication.region)
            }
        LiveDataBus.getInstance()
            .with(Constant.WX_PAY, Int::class.java).observe(this) {
                // WeChat pay code 0 reports "20" to the page. Null or any other code, for example
                // -2, reports "10" and shows the pay-error toast. The callback is skipped when no
                // pay request saved a name.
                if (it == null || it != 0) {
                    if (!callbackName.isBlank()) {
                        webViewCallback(callbackName, "10")
                    }
                    toast(getString(R.string.pay_error))
                } else {
                    if (!callbackName.isBlank()) webViewCallback(callbackName, "20")
                }
            }
        LiveDataBus.getInstance()
            .with(Constant.WX_SHARE, Boolean::class.java).observe(this) {
                // A true value, posted by `shareWechat` once the share request is sent, marks the
                // task done only for share types "2", "3", "4" and "33". The catch also covers
                // `shareInfo` not being set yet.
                if (it) {
                    try {
                        //转发成功，调用完成任务接口
                        if (shareInfo.type == "2" || shareInfo.type == "4" || shareInfo.type == "3" || shareInfo.type == "33") {
                            viewModel.saveTaskFinish(
                                shareInfo.type,
                                shareInfo.task_id,
                                shareInfo.id
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        // A read-state change reloads the page so that it shows the new state.
        LiveDataBus.getInstance()
            .with(Constant.IS_READ, Boolean::class.java).observe(this) {
                if (it) binding.webView.reload()
            }
        LiveDataBus.getInstance()
            .with(Constant.IS_FLOW_READ, Boolean::class.java).observe(this) {
                if (it) binding.webView.reload()
            }
        //关闭页面
        LiveDataBus.getInstance()
            .with(Constant.ONFINISH, Boolean::class.java).observe(this) {
                if (it) finish()
            }
        // Uploads files through the ViewModel when the bus asks for it; `initLoadView` also
        // uploads after each full load.
        LiveDataBus.getInstance().with(Constant.UPLOAD_LOG, Boolean::class.java).observe(this){
            if(it){
                viewModel.uploadFiles()
            }
        }
        // Registered here, during creation, because activity result launchers must be registered
        // before the activity is started.
        launcherResult = createActivityResultLauncher()
        // The refresh button reloads the current page; `pageFinished` or `onError` hides the
        // loading view again.
        binding.btnRefresh.setOnClickListener {
            binding.webView.reload()
            showLoading()
        }
    }

    /**
     * Shows loading and fetches the config URLs; the `uiConfigState` observer then runs
     * `checkConfig` again.
     */
    private fun loadConfig() {
        showLoading()
        viewModel.getConfigUrls()

    }

    /**
     * Called when the home-address page finishes loading. Location starts at once only if all
     * seven permissions are already granted.
     */
    private fun permission() {
        if (!PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHOW)) {
            showPermission()
        } else {
            initLocation()
        }
    }

    /**
     * OK requests all seven permissions with request code 0, and `onRequestPermissionsResult`
     * handles the answer. Cancel only closes the dialog.
     */
    private fun showPermission() {
        if (permissionDialog == null) {
            val layout = DataBindingUtil.inflate<DialogPermissionBinding>(
                layoutInflater, R.layout.dialog_permission, null, false
            )
            layout.tvHint.text = "为了正常使用获取当前位置信息，需要获取定位权限，请允许使用。你可以通过系统\"设置\"进行权限的管理"
            layout.tvClean.setOnClickListener {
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
        // Any denied permission counts as refusal. The page then gets the stored region and the
        // user is told to enable location; the request code is not checked.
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
        // Each call builds a new LocationClient on the application context with address lookup on;
        // `MyLocationListener` stops it after the first fix.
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

    /**
     * Asks the location service for reverse-geocoded addresses in its newer format, which
     * `MyLocationListener` reads as district, city and adCode.
     */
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

    /**
     * Runs when the activity is reused. A pending visitor path is loaded once and then cleared;
     * otherwise the index or message page loads. Both branches write cookies for the target URL
     * before loading and then sync the region.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (BaseApplication.visitorPath != null && BaseApplication.fromVisitor) {
            // Drops the path's first character, so "/order" joined with the main URL and querystr
            // gives main + "order" + querystr. A signed-in user also gets the phone-binding check.
            val substring =
                BaseApplication.visitorPath!!.path.substring(1, BaseApplication.visitorPath!!.path.length)
            val defaultUrl = "${CommonRepository.configUrl[Api.MAIN]}${substring}${BaseApplication.visitorPath!!.querystr}"
            if (BaseApplication.isLogin) {
                synchronousWebCookies(defaultUrl, BaseApplication.userJson)
                viewModel.checkBind()

            } else {
                synchronousWebAndroid(defaultUrl)
            }
            JSHookAop.loadUrl(binding.webView, defaultUrl)
            binding.webView.loadUrl(defaultUrl)
            BaseApplication.visitorPath = null
            BaseApplication.fromVisitor = false
        } else {
            val diff = System.currentTimeMillis() / 1000
            val aLong = 8640
            if (diff - aLong > 0) {
                loginDialog?.dismiss()
            }
            // Cookies are always set for the index URL even when the message page loads next,
            // because the cookies and the page belong to the same main site.
            val defaultUrl = "${CommonRepository.configUrl[Api.MAIN]}index"
            if (BaseApplication.isLogin) {
                synchronousWebCookies(defaultUrl, BaseApplication.userJson)
            } else {
                synchronousWebAndroid(defaultUrl)
            }
            val page = intent?.getStringExtra("page")

            // The notification flag is consumed here, so the message page opens only once per
            // notification; a "page" extra of "messageIndex" opens it too.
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

        synAddress(
            "${CommonRepository.configUrl[Api.MAIN]}index",
            AppApplication.region
        )
    }

    //去登录的弹框
    private fun showLoginDialog() {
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
     * Builds a new dialog on every call and shows the given text, such as a scan result that
     * matched no route.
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

    /**
     * The unread count is refreshed on every resume. Everything after the early return needs a
     * configured main URL.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUnReadMsgTotal()
        if (isIndexPathNull) return
        if (hasPause) {
            // After a pause, a task-finish success is handled once. On the type-33 retransmit page
            // the WebView goes back, then reloads 100 ms later behind the loading view; any other
            // page reloads at once. The null posted at the end resets the state so the same
            // success is not handled twice.
            viewModel.uiTaskFinish.observe(this){
                it?.isSuccess?.let { b->
                    loge("uiTaskFinish $b","onResume")
                    if (b&&onceTaskRefresh){
                        onceTaskRefresh = false
                        if (nowUrl.contains("multipleRetransLink?type_id=33")) {
                            binding.webView.goBack()
                        }
                        // The toast appears only for a real task id, meaning not empty and not
                        // "0".
                        if (!TextUtils.isEmpty(shareInfo.task_id)&&"0"!=shareInfo. task_id) toast("任务已完成")
                        if (nowUrl.contains("multipleRetransLink?type_id=33")) {
                            showLoading()
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.webView.reload()
                                hiddenLoading()
                            },100)
                        }else binding.webView.reload()
                    }
                    viewModel._uiTaskFinish.postValue(null)
                }
            }
        }
        loge("Statistics onResume $hasPause $appBackgroundTime", TAG)
        // The appToH5 statistics go to the page only when resuming from a pause that did not go
        // through `onBackground`. The page's URL is added as "toUrl".
        if (hasPause&&appBackgroundTime==null){
            PageStatistics.appToH5(this)?.let {
                val param = linkedMapOf<String, String>()
                param.putAll(it)
                param["toUrl"] = nowUrl
                val json = Gson().toJson(param.toMutableMap())
                loge("appToH5 $json", TAG)
                binding.webView.handleCallback("appToH5", json)
            }
        }
        hasPause = false
        // Closes the share dialog on return, for example after WeChat hands control back.
        shareDialog?.dismiss()
        AppApplication.isToMinePage = true
    }

    /**
     * Marks the pause for `onResume`, clears the background time and arms the one-time task
     * refresh.
     */
    override fun onPause() {
        super.onPause()
        hasPause = true
        appBackgroundTime = null
        loge("Statistics onPause $hasPause", TAG)
        onceTaskRefresh = true
    }

    private fun showShare() {
        // The dialog is built once and reused. Type "33" hides the copy button; other types wire
        // it to `onClick`.
        if (shareDialog==null) {
            val inflate: DialogShareBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_share, null, false)
            inflate.tvWeixin.setOnClickListener(this)
            inflate.tvFriend.setOnClickListener(this)
            if ("33" == shareInfo.type){
                inflate.tvCopy.visibility = View.GONE
            }else{
                inflate.tvCopy.setOnClickListener(this)
            }
            inflate.imgCloseDialog.setOnClickListener(this)
            shareDialog = DialogUtils.getBottomDialog(mContext,inflate)
        }
        shareDialog!!.show()
    }

    private fun shareWechat() {
        // 需已安装微信且版本足够新
        if (!api.isWXAppInstalled || api.wxAppSupportAPI < 553713665) {
           toast("您未安装最新版本微信，不支持拉起微信进行分享，请安装或升级微信版本")
        } else {
            showLoading()
            val webpage = WXWebpageObject()
            // A third-party share uses `completeUrl` as given. Any other share joins `share_url`
            // and `redirect_url`, the same link the copy button puts on the clipboard.
            if (shareInfo.isThirdParty){
                webpage.webpageUrl  = shareInfo.completeUrl
            }else webpage.webpageUrl  = shareInfo.share_url+shareInfo.redirect_url
            val msg = WXMediaMessage(webpage)
            msg.title = shareInfo.title
            msg.description = shareInfo.desc
            // Falls back from `imgUrl` to `img`. The thumbnail is downloaded and cut to 150 by 150
            // on the IO dispatcher, then PNG-encoded. Any failure there ends the share with a
            // toast, and nothing is sent.
            lifecycleScope.launch {
                var imgPath = shareInfo.imgUrl
                if (TextUtils.isEmpty(imgPath)) imgPath = shareInfo.img
                try {
                    if (!imgPath.isNullOrBlank()) {
                        val bitmap =  withContext(Dispatchers.IO){
                            val thumbBmp = BitmapFactory.decodeStream(
                                URL(imgPath).openConnection().getInputStream())
                            val scaledBitmap = ThumbnailUtils.extractThumbnail(thumbBmp, 150, 150, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                            bmpToByteArray(scaledBitmap, true)
                        }
                        msg.thumbData = bitmap
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("分享缩略图设置失败，请稍后重试！")
                    return@launch
                }
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("webpage")
                req.message = msg
                req.scene = mTargetScene
                hiddenLoading()
                // WX_SHARE true is posted as soon as `sendReq` accepts the request; the share
                // observer then reports the task as done.
                val isSendReq = api.sendReq(req)
                loge("isSendReq $isSendReq", TAG)
                if (isSendReq){
                    LiveDataBus.getInstance().with(Constant.WX_SHARE).value = true
                }else toast("拉起微信分享失败，请稍后重试！")

            }
        }
    }

    /**
     * Encodes the bitmap as PNG and optionally recycles it afterward. PNG is lossless, so the
     * quality argument of 5 has no effect on the output.
     */
    @Throws(IOException::class)
    internal fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 5, output)
        if (needRecycle) {
            bmp.recycle()
        }
        var result: ByteArray?=null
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
     * Makes the transaction id from the type and the current millisecond time, for example
     * "webpage" followed by that number.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    /**
     * Order matters here. The WeChat API must exist before any share or pay, and `checkConfig`
     * starts the load chain. The other steps (wake ad, user tags, device binding, log zip,
     * location, channel report) do not depend on each other.
     */
    override fun initData() {
        api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APPID,false)
        // Downloads are not handled in the app; each download URL is passed to whichever app can
        // view it.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        checkConfig()
        // The wake ad, and for a logged-in user the analytics profile, as the ui/main helpers do them.
        lifecycleScope.launch { MainActivityInitDataWakeAd(this@MainActivity)() }
        if (BaseApplication.isLogin) viewModel.getUserTags()
        // A signed-in user's device sends its push token, with whether notifications may show.
        if (BaseApplication.isLogin && runCatching { BaseApplication.pushToken }.getOrDefault("").isNotEmpty())
            viewModel.bindDevice(if (NotificationManagerCompat.from(this).areNotificationsEnabled()) 1 else 0)

        //压缩异常日志
        val externalFilesDir = BaseApplication.sApplication.getExternalFilesDir(null)
        // Zips the crash log folder in the app's external files directory into its logZip folder.
        ZipUtil.zipFolder(externalFilesDir.toString() + "/crash_logInfo/", externalFilesDir.toString() + "/logZip/")
        if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHOW)){
            initLocation()
        }

        //推广渠道
        val pm = packageManager
        // API 33 and later need the flags-object overload of `getApplicationInfo`; older versions
        // take the int flag.
        val info: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getApplicationInfo(packageName,PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            pm.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        }
        val bundle = info.metaData
        if (bundle != null) {
            // `Bundle.getInt` returns 0 when the channel key is missing, so "0" is reported in
            // that case.
            val channelId = bundle.getInt("BaiduMobAd_CHANNEL")
            viewModel.appInstallRegisterLogin(channelId.toString())

        }
    }

    /**
     * A blank main URL means config has not arrived yet, so it is fetched first. Otherwise the
     * bottom menu is requested, and its observer calls `initLoadView` on success or error.
     */
    private fun checkConfig() {
        val index = CommonRepository().getUrl(Api.MAIN)
        if (index.isBlank()) {
            isIndexPathNull = true
            loadConfig()
        } else {
            isIndexPathNull = false
            showLoading()
            viewModel.getMainBottomMenu()
        }
    }
    /**
     * 是否刷新页面 默认开
     */

    private fun initLoadView() {
        // Loads the first page. A pending visitor path wins; a signed-in user whose login is close
        // to expiring is loaded as a guest. Every branch writes the cookies before loading, then
        // checks the app version and uploads files.
        if (isRefreshLoadView) {
            val main = CommonRepository().getUrl(Api.MAIN)
            if (BaseApplication.visitorPath != null && BaseApplication.fromVisitor) {
                val visitorPath = BaseApplication.visitorPath!!.path.substring(1, BaseApplication.visitorPath!!.path.length)
                if(BaseApplication.isLogin){
                    synchronousWebCookies("$main$visitorPath${BaseApplication.visitorPath!!.querystr}", BaseApplication.userJson)
                }else{
                    synchronousWebAndroid(main + visitorPath + BaseApplication.visitorPath!!.querystr)
                }
                synAddress(main + visitorPath + BaseApplication.visitorPath!!.querystr, AppApplication.region)

                val path = "$main$visitorPath${BaseApplication.visitorPath!!.querystr}"
                JSHookAop.loadUrl(binding.webView, path)
                binding.webView.loadUrl(path)

                BaseApplication.visitorPath = null
                BaseApplication.fromVisitor = false
            } else if (BaseApplication.isLogin) {
                // Counts the login as expiring when it ends within the next 24 hours (86400 s).
                // For example, an `expiretime` one hour from now gives now + 86400 > expiretime,
                // so the page loads without user cookies.
                if (System.currentTimeMillis() / 1000 + 24 * 60 * 60 > BaseApplication.user!!.expiretime) {
                    synchronousWebAndroid(loadCookPath())
                    synAddress(loadCookPath(), AppApplication.region)
                    val path = loadPath()
                    JSHookAop.loadUrl(binding.webView, path)
                    binding.webView.loadUrl(path)
                } else {
                    synchronousWebCookies(loadCookPath(), BaseApplication.userJson)
                    synAddress(loadCookPath(), AppApplication.region)
                    val path = loadPath()
                    JSHookAop.loadUrl(binding.webView, path)
                    binding.webView.loadUrl(path)
                }
            } else {
                synchronousWebAndroid(loadCookPath())
                synAddress(loadCookPath(), AppApplication.region)
                val path = loadPath()
                JSHookAop.loadUrl(binding.webView, path)
                binding.webView.loadUrl(path)
            }
            viewModel.versionLatest(BaseApplication.appVersion)
            //上传文件
            viewModel.uploadFiles()
        } else {
            isRefreshLoadView = true
        }
    }

    /**
     * An intent page wins over the menu route, and a leading slash is stripped from the route. For
     * example, route "/shop" gives main + "shop", and no selected menu gives main + "index".
     */
    private fun loadPath(): String {
        var path = CommonRepository().getUrl(Api.MAIN)
        val page = getIntentPage()
        if (page.isNullOrBlank()) {
            var index = loadRoute()
            path += if (index.startsWith("/")) {
                index.subSequence(1, index.length)
            } else {
                index
            }
        } else {
            path += page
        }
        return path
    }


    /**
     * 加载存储到cookie中的链接
     */

    private fun loadCookPath(): String {
        // Cookies are always written for the index URL of the main site, whichever page is loaded
        // next.
        return CommonRepository().getUrl(Api.MAIN) + "index"
    }

    /**
     * Falls back to "/index" when no bottom-menu entry is selected.
     */
    private fun loadRoute(): String {
        if (viewModel.getSelectMainBottomMenu() == null)
            return "/index"
        return viewModel.getSelectMainBottomMenu()!!.route
    }

    /**
     * Reading the page consumes the notification flag, and the flag takes priority over the "page"
     * extra. A blank result becomes null, and a leading slash is removed, so "/messageIndex"
     * becomes "messageIndex".
     */
    private fun getIntentPage(): String? {
        var page: String? = intent.getStringExtra("page")
        if (BaseApplication.isNotification) {
            BaseApplication.isNotification = false
            page = "messageIndex"
        }
        if (page.isNullOrBlank())
            return null
        page = if (page.startsWith("/")) {
            page.subSequence(1, page.length).toString()
        } else {
            page
        }
        return page
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvWeixin -> {
                // Sets the scene (0 for tvWeixin, 1 for tvFriend) before sharing. The dialog
                // closes right away while the thumbnail download continues in the coroutine.
                mTargetScene = 0
                shareWechat()
                shareDialog!!.dismiss()
            }
            R.id.tvFriend -> {
                mTargetScene = 1
                shareWechat()
                shareDialog!!.dismiss()
            }
            R.id.tvCopy -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Puts the same joined link that a non-third-party share sends onto the clipboard.
                val clip = ClipData.newPlainText("Label", shareInfo.share_url + shareInfo.redirect_url)
                clipboard.setPrimaryClip(clip)
                toast(this, getString(R.string.copy_success))
                shareDialog!!.dismiss()
            }

            R.id.imgCloseDialog -> {
                shareDialog!!.dismiss()
            }
            R.id.noConsent -> {
                hintDialog.dismiss()
            }
        }
        // Every click handled here is also reported to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Connects each ViewModel result to its UI effect. Most results follow the same pattern:
     * loading shows the spinner, success hides it and acts, and error hides it and shows a toast.
     */
    override fun startObserve() {
        viewModel.userTags.observe(this, MainActivityStartObserveProfile)
        // An Alipay result goes back to the page that asked for the payment.
        viewModel.payStatus.observe(this) { if (callbackName.isNotBlank()) webViewCallback(callbackName, it.status) }
        // Shows only the first poster of a successful wake-ad result.
        viewModel.wakeAdState.observe(this) { state ->
            state.isSuccess?.list?.firstOrNull()?.let { showPoster(it) }
        }
        // The page loads whether the menu request succeeds or fails; after a failure `loadRoute`
        // falls back to "/index".
        viewModel.getMainBottomMenu.observe(this) { uiState ->
            uiState.isSuccess?.let {
                initLoadView()
            }
            uiState.isError?.let {
                initLoadView()
            }
        }
        viewModel.versionLatest.observe(this) { uiState ->
            uiState.isSuccess?.let {
                // The update prompt needs the URL, remark and version number all non-empty.
                if (!TextUtils.isEmpty(it.url) && !TextUtils.isEmpty(it.remark) && !TextUtils.isEmpty(
                        it.vision_no
                    )
                ) {
                    val manager = UpdateManager()
                    manager.showHint(this, it.url, it.remark, it.vision_no, it.is_force)
                }
            }
        }
        viewModel.uiTaskFinish.observe(this) {
            it?.let {
                if (it.isLoading) showLoading()
                it.isSuccess?.let {
                    //任务完成
                    if (it)
                        hiddenLoading()
                }
                it.isError?.let {
                    hiddenLoading()
                    toast(getString(R.string.test_error))
                }
            }
        }

        viewModel.uiState.observe(this) { uiState ->
            if (uiState.isLoading)
                showLoading()
            if (uiState.isSuccess == true) {
                // An Alipay order is handled in a coroutine by `payAndReportStatus`. A WeChat
                // order is parsed from JSON into a PayReq and sent to the WeChat app, and its
                // result comes back on the WX_PAY bus.
                uiState.alipay?.let {
                    lifecycleScope.launch {
                        payAndReportStatus(it)
                    }
                }
                uiState.wxPaySuccess?.let {
                    hiddenLoading()
                    val gson = Gson()
                    val payInfo =
                        gson.fromJson(it, PayInfo::class.java)
                    val req = PayReq()
                    req.appId = payInfo.appid
                    req.partnerId = payInfo.partnerid
                    req.prepayId = payInfo.prepayid
                    req.packageValue = payInfo.`package`
                    req.nonceStr = payInfo.noncestr
                    req.timeStamp = payInfo.timestamp
                    req.sign = payInfo.sign
                    api.sendReq(req)
                }
            }
            uiState.isError?.let {
                hiddenLoading()
                toast(it)
            }
        }
        viewModel.checkBind.observe(this) { uiState ->
            uiState.isSuccess?.let {
                // A `need_bind` of 1 opens the bind-phone dialog; any other value does nothing.
                if (it.need_bind == 1) {
                    showDialog()
                }
            }
        }
        viewModel.getCodeState.observe(this) { uiState ->
            if (uiState.isLoading) showLoading()
            // A successful code request starts the 60-second resend countdown.
            if (uiState.getCodeSuccess) {
                timer!!.start()
                hiddenLoading()
            }
            uiState.isError?.let {
                hiddenLoading()
                toast(it)
            }
        }
        viewModel.bindPhone.observe(this) { uiState ->
            if (uiState.isLoading) showLoading()
            if (uiState.isSuccess != null) {
                hiddenLoading()
                // On success the stored user gets the phone number typed in the dialog. The user
                // JSON used for cookies is rebuilt, and the updated user is posted on the USER
                // bus.
                val user = BaseApplication.user!!
                user.mobile = layout.edPhone.text.toString()
                bindDialog!!.dismiss()
                BaseApplication.userJson = Gson().toJson(user)
                LiveDataBus.getInstance().with(Constant.USER).value = user
            }
            uiState.isError?.let {
                hiddenLoading()
                toast(it)
            }
        }
        viewModel.bindQrCode.observe(this) { uiState ->
            if (uiState.isLoading) showLoading()
            if (uiState.isSuccess != null) {
                hiddenLoading()
                toast("绑定成功")
            }
            uiState.isError?.let {
                hiddenLoading()
                toast(it)
            }
        }
        viewModel.getMyMultiDevice.observe(this) { uiState ->
            if (uiState.isLoading) showLoading()
            uiState.isSuccess?.let {
                hiddenLoading()
                // No devices shows a toast. One device skips the chooser and opens scan login
                // directly. More than one, for example total 3, opens MultiDeviceActivity, and its
                // choice returns through `selectDeviceLauncher`.
                if (it.total == 0 || it.lists.isEmpty()) {
                    toast("暂无设备数据")
                } else {
                    if (it.total == 1 || it.lists.size == 1) {
                        startActivity<ScanQrcodeLoginActivity>(
                            "timestamp" to mScanQRCodeParamsMap["timestamp"].toString(),
                            "unique" to mScanQRCodeParamsMap["unique"].toString(),
                            "goods_name" to mScanQRCodeParamsMap["goods_name"].toString(),
                            "cc_id" to it.lists[0].cc_id,
                        )
                    } else {
                        val intent = Intent(this@MainActivity, MultiDeviceActivity::class.java)
                        intent.putExtra("multi_device", it as Serializable)
                        selectDeviceLauncher.launch(intent)
                    }
                }
            }
            uiState.isError?.let {
                hiddenLoading()
                toast(it)
            }
        }
        viewModel.unReadMsgState.observe(this) { uiState ->
            uiState.isSuccess?.let {
                // Saves the unread total and writes it to the app-icon badge on the three ROM
                // families with a badge helper.
                AppApplication.badgeCount = it.un_read_total.toInt()
                if (RomUtils.isHuawei()) BadgerUtils.setHuaweiBadge(mContext, it.un_read_total.toInt())
                if (RomUtils.isVivo()) BadgerUtils.setVivoBadge(mContext, it.un_read_total.toInt())
                if (RomUtils.isXiaomi()) BadgerUtils.setNotificationBadge(mContext, it.un_read_total.toInt())
            }
        }
    }

    private fun showDialog() {
        // The dialog is built once. Confirm needs both phone and code non-empty; the code button
        // needs only the phone number.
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
        // `payV2` blocks until the Alipay flow ends, so it runs on the IO dispatcher while the
        // caller suspends. The returned map is the SDK's result.
        val alipay = PayTask(this)
        return withContext(Dispatchers.IO) {
            alipay.payV2(orderInfo, true)

        }
    }

    /**
     * 同步webview Cookie
     */

    private fun synchronousWebCookies(url: String, cookies: String) {
        // Replaces all WebView cookies with a signed-in set for the URL: userInfo (the user JSON),
        // token, environment, app params and region. Both arguments must be non-empty, and
        // `BaseApplication.user` must be set because its token is read.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookies)) {
            val manager = CookieManager.getInstance()
            manager.setAcceptCookie(true)
            manager.removeSessionCookies(null)
            manager.removeAllCookies(null)
            val appParams =
                "{\"appid\":\"" + Constant.APP_ID + "\",\"appver\":\"" + BaseApplication.appVersion + "\"}"

            val userInfoCookie = StringBuilder()
            val tokenCookie = StringBuilder()
            userInfoCookie.append("userInfo=" + cookies)
            if (BaseApplication.user!!.token.isNotEmpty()) {
                tokenCookie.append("token=" + BaseApplication.user!!.token)
            }

            manager.setCookie(url, userInfoCookie.toString())
            manager.setCookie(url, tokenCookie.toString())
            manager.setCookie(url, "currentEnvironment=android")
            manager.setCookie(url, "app_params  =$appParams")
            // A missing region is replaced with a fixed default GPSInfo, so the region cookie
            // always has a value.
            if(TextUtils.isEmpty(AppApplication.region)){
                AppApplication.region = GPSInfo("深圳市", "440300").let { Gson().toJson(it) }
            }

            manager.setCookie(url, "region=${AppApplication.region}")
            // `flush` writes the cookies to storage so the page's next request sees them.
            manager.flush()
        }
    }

    /**
     * 同步webview Cookie
     */

    private fun synchronousWebAndroid(url: String) {
        // The guest version of `synchronousWebCookies`: all cookies are cleared and only
        // environment, app params and region are written, so no user or token cookie remains.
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
                AppApplication.region = GPSInfo("深圳市", "440300").let { Gson().toJson(it) }
            }
            manager.setCookie(url, "region=${AppApplication.region}")
            manager.flush()
        }
    }

    /**
     * 同步地址信息
     */

    private fun synAddress(url: String, session: String) {
        Log.i("SynAddress", "session=$session")
        Log.i("SynAddress", "AppApplication.region=${AppApplication.region}")

        if(TextUtils.isEmpty(session) && TextUtils.isEmpty(AppApplication.region)){
            AppApplication.region = GPSInfo("深圳市", "440300").let { Gson().toJson(it) }
        }else if(TextUtils.isEmpty(session)){
            return
        }else if(TextUtils.isEmpty(AppApplication.region)){
            AppApplication.region = session
        }else{
            val origin = Gson().fromJson(AppApplication.region,JsonObject::class.java)
            val now = Gson().fromJson(session,JsonObject::class.java)
            if(origin["adcode"].asString == now["adcode"].asString) return
            AppApplication.region = session
        }

        // Keeps `BaseApplication.adcode` in line with the stored region, then writes the region
        // cookie with the value passed in.
        BaseApplication.adcode = Gson().fromJson(AppApplication.region, JsonObject::class.java)["adcode"].asString
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        manager.setCookie(url, "region=$session")
        manager.flush()
    }

    /**
     * Collects image-picker results. Only the first selected item's path is sent to the page's
     * file input.
     */
    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode

            // The pending file chooser gets the picked file, or null when nothing was picked.
            answerFileChooser(
                if (resultCode == RESULT_OK) PictureSelector.obtainSelectorList(result.data).firstOrNull()?.path else null
            )
        }
    }

    override fun onError() {
        hiddenLoading()
    }


    /**
     * Records the URL as soon as loading starts so that the back key and callbacks see the new
     * page.
     */
    override fun pageStarted(url: String) {
        nowUrl = url;
    }

    override fun pageFinished(url: String) {
        nowUrl = url
        loge(nowUrl, "pageFinished")
        hiddenLoading()

        // Sends the launch-to-page statistics once, after the first page finishes.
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

            // The five main-site root pages get a white status bar with a light-mode setting and
            // an unread refresh; every other page gets the theme color.
            binding!!.statusBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            StatusUtils.setStatusBar(this, true)

            viewModel.getUnReadMsgTotal()
        } else {

            binding!!.statusBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme))
            StatusUtils.setStatusBar(this, false)
        }


        // Only an exact match on the home-address URL starts the location permission flow.
        if (nowUrl == CommonRepository.configUrl[Api.MAIN]+"homeAddress") {
            loge("pageFinished " + BaseApplication.isFirstRequestLocationPermission)
            permission()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_webview;
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    }

    /** A tap on the poster opens its page. */
    private val posterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getStringExtra("click") == "1") {
                AppApplication.posterInfo?.url?.takeIf { it.isNotBlank() }
                    ?.let { startActivity<WebViewActivity>("webview_url" to it) }
            }
        }

    /**
     * Downloads the wake ad's image, then shows it full screen.
     */
    private fun showPoster(poster: PosterInfo) {
        AppApplication.posterInfo = poster
        BaseApplication.poster_image = poster.image
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { MainActivityStartObservePosterDownload(this@MainActivity)() }
            posterLauncher.launch(Intent(this@MainActivity, PosterActivity::class.java))
        }
    }

    /** The tab route the page shows. */
    var selectIndex = ""

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Shows a page's full-screen video in fl_web_video_container, over the page.
     */
    fun enterFullScreen(view: View, callback: WebChromeClient.CustomViewCallback) {
        // Keeps the callback so `exitFullScreen` can tell the WebView that the full-screen view
        // has closed.
        customViewCallback = callback
        binding.flWebVideoContainer.addView(view)
        binding.flWebVideoContainer.visibility = View.VISIBLE
    }

    /**
     * Removes the video view, hides the container and notifies the WebView. The callback is used
     * once and then dropped.
     */
    fun exitFullScreen() {
        binding.flWebVideoContainer.removeAllViews()
        binding.flWebVideoContainer.visibility = View.GONE
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onHideCustomView() {
    }

    override fun overrideUrlLoading(view: WebView, url: String?): Boolean {
        // Returning false lets the WebView load every URL itself.
        return false
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        // Returning null lets every request go to the network normally.
        return null
    }

    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Any earlier unanswered request is cancelled with null before the new callback is stored,
        // so exactly one callback is ever pending.
        mUploadMessage?.onReceiveValue(null)
        mUploadMessage = filePathCallback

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
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("application/*")
            showFileChooserResult.launch(intent)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Every page request for device resources such as camera or microphone is denied.
        request?.deny()
    }

    override fun updateTitle(title: String) {
    }

    private fun cameraRecord() {
        // Recording returns the first item's path, or null when cancelled; either way the page's
        // callback is answered.
        PictureSelectorUtil.cameraRecord(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) = answerFileChooser(result.firstOrNull()?.path)
            override fun onCancel() = answerFileChooser(null)
        }, this, SelectMimeType.ofVideo())
    }

    private fun selectPhoto() {
        PictureSelectorUtil.selectPhoto(launcherResult!!, this, SelectMimeType.ofImage())
    }

    /**
     * Hands the picked file to the page's file input: a file path or a content URI; null for none.
     */
    private fun answerFileChooser(path: String?) {
        mUploadMessage?.onReceiveValue(
            when {
                path.isNullOrEmpty() -> null
                path.startsWith("/") -> arrayOf(Uri.fromFile(File(path)))
                else -> arrayOf(Uri.parse(path))
            }
        )
        mUploadMessage = null
    }

    /**权限*/
    @SuppressLint("CheckResult")
    private fun showPermissionPhoto(type: Int) {
        if (permissionPhotoDialog == null) {
            val bindingLayout = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, R.layout.dialog_permission, null, false
            ) as DialogPermissionBinding
            bindingLayout.tvClean.setOnClickListener {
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
                mContext, bindingLayout, 0.8, false
            )
        }
        permissionPhotoDialog!!.show()
    }

    private fun toJsValue(contents: String): String {
        return try {
            Gson().toJson(JsonParser().parse(contents))
        } catch (e: JsonParseException) {
            Gson().toJson(contents)
        }
    }

    private fun showPermissionCamera() {
        // Built once. OK starts the scanner and closes the dialog; cancel only closes it.
        if (permissionCameraDialog == null) {
            val bindingLayout = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, R.layout.dialog_permission, null, false
            ) as DialogPermissionBinding
            bindingLayout.tvHint.text = "\u4e3a\u4e86\u4f7f\u7528\u626b\u4e00\u626b\u529f\u80fd\uff0c\u6211\u4eec\u4f1a\u7528\u5230\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u5728\u63a5\u4e0b\u6765\u7684\u6743\u9650\u5f39\u7a97\u91cc\u5141\u8bb8"
            bindingLayout.tvClean.setOnClickListener {
                permissionCameraDialog!!.dismiss()
            }
            bindingLayout.tvOk.setOnClickListener {
                val options = ScanOptions()
                    .setOrientationLocked(false)
                    .setCaptureActivity(ScanQrcodeActivity::class.java)
                barcodeLauncher.launch(options)
                permissionCameraDialog!!.dismiss()
            }

            permissionCameraDialog = DialogUtils.getCenterDialog(
                mContext, bindingLayout, 0.8, false
            )
        }
        permissionCameraDialog!!.show()
    }

    /**
     * Back first walks the WebView history. It does not when the page is one the app treats as a
     * root. With visitorPath set, the only root is the exact visitor start URL. Otherwise any URL
     * containing one of the five main-site paths below counts as a root.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.visitorPath != null) {
                if (nowUrl != "${CommonRepository.configUrl[Api.MAIN]}" + "${BaseApplication.visitorPath!!.path}${BaseApplication.visitorPath!!.querystr}") {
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
        // The stored region is cleared before any key reaches the default handling, not only on
        // back.
        AppApplication.region = ""
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the page's `cicpwebview.callback` to run `actionName` with the page name and params.
     * The default params are an object literal holding the current time, such as "{active:
     * <millis>}". `pageName` goes inside single quotes without escaping.
     */
    private fun toWebViewPage(
        pageName: String,
        params: String = "{active: ${System.currentTimeMillis()}}",
        actionName: String = "pushAction"
    ) {
        val url =
            "javascript:cicpwebview.callback('$actionName',{'name': '$pageName', 'params': $params})"
        Log.e("toWebViewPage", url)
        binding.webView.evaluateJavascript(url, null)
    }

    @SuppressLint("SuspiciousIndentation")
    fun webViewCallback(methodName: String, state: String) {
        // For example, method "payBack" and state "20" run `cicpwebview.payBack({'pay_status':
        // '20'})` in the page.
        val url = "javascript:cicpwebview.${methodName}({'pay_status': '${state}'})"
        url.loge("webViewCallback")
        binding.webView.evaluateJavascript(url, null)
    }

    override fun onDestroy() {
        // Stops location updates, if a client was started, when the activity is destroyed.
        super.onDestroy()
        if (mLocationClient != null) {
            if (mLocationClient != null) mLocationClient!!.stop()
            mLocationClient = null
        }
    }

    private fun showHint() {
        val hintBinding = DataBindingUtil.inflate<DialogWelcomeHintBinding>(
            layoutInflater, R.layout.dialog_vision, null, false
        )
        hintDialog =
            DialogUtils.getCenterDialog(mContext, hintBinding, 0.9, false)
        hintBinding.noConsent.setOnClickListener(this)
        hintBinding.consent.setOnClickListener(this)
        hintDialog.show()
    }

    private fun launchWXMiniProgram(wxProgramInfo: WxProgramInfo) {
        // Needs WeChat installed at or above this API level. The request opens the configured
        // mini-program at the page-given path, and a rejected send shows a toast.
        var isPaySupported = api.isWXAppInstalled && api.wxAppSupportAPI >= 620757000
        if (isPaySupported) {
            api.registerApp(Constant.WX_APPID)
            val req = WXLaunchMiniProgram.Req()
            req.userName = Constant.WX_APPLET_ID
            req.path = wxProgramInfo.minProgram_url
            req.miniprogramType = 0 // 拉起小程序的类型: 0 为正式版
            val sendReq = api.sendReq(req)
            "openWXApp $sendReq".loge(TAG)
            if (!sendReq) {
                toast("\u62c9\u8d77\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01")
            }
        } else {
            toast("\u60a8\u672a\u5b89\u88c5\u6700\u65b0\u7248\u672c\u5fae\u4fe1\uff0c\u4e0d\u652f\u6301\u62c9\u8d77\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\uff0c\u8bf7\u5b89\u88c5\u6216\u5347\u7ea7\u5fae\u4fe1\u7248\u672c")
        }
    }

    /**
     * Handles location fixes for the LocationClient made in `initLocation`.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation) {
            "amplocation $location".loge()
            // Stops after the first fix, so each `initLocation` gives a single location.
            mLocationClient!!.stop()
            // With neither district nor city, the stored region is re-synced. Otherwise the
            // district is preferred over the city, and the name is sent with its adCode as GPSInfo
            // JSON.
            if (TextUtils.isEmpty(location.district) && TextUtils.isEmpty(location.city)) {
                synAddress("${CommonRepository.configUrl[Api.MAIN]}" + "index", AppApplication.region)
            } else {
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
        // Tells the page the URL and time before leaving and the time of return. `beforeTime` is
        // the text "null" when no background time is stored.
        val map = mapOf(
            Pair("beforeSwitchUrl", nowUrl),
            Pair("beforeTime", appBackgroundTime.toString()),
            Pair("afterTime", System.currentTimeMillis().toString()),
        )
        val jsonStr = Gson().toJson(map.toMutableMap())
        "switchProcess\uff1a$jsonStr".loge(TAG)
        binding.webView.handleCallback("switchProcess", jsonStr)
    }

    /**
     * app切换到后台
     */

    fun onBackground() {
        // Stores the time the app went to the background; `onForeground` and `onResume` read it.
        appBackgroundTime = System.currentTimeMillis()
    }
}
