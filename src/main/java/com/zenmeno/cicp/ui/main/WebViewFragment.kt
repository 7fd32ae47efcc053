/*
 * Hosts one tab's web page in a WebView and bridges it to native features. It loads the url and
 * route from its arguments, writes login, app and region cookies, and calls page JavaScript
 * through evaluateJavascript, mostly on the cicpwebview object. Page requests arrive on the
 * FROM_WEBVIEW bus as JsParam. The shared MainViewModel carries reload, back, load, pay and
 * location events, and most of these handlers act only when the event's selector matches this
 * fragment's route. File uploads share one pending ValueCallback in mUploadMessage, which every
 * path answers (with null on cancel) and then clears, so the page can open another chooser.
 */
package com.zenmeno.cicp.ui.main

import android.Manifest.permission
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMFragment
import com.fenlaza.base.ext.logd
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.statistics.LaunchEvent
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.webview.WebViewCallBack
import com.fenlaza.webview.bean.JsParam
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.GPSInfo
import com.zenmeno.cicp.bean.LoadInfo
import com.zenmeno.cicp.bean.LocalStorageInfo
import com.zenmeno.cicp.bean.RegionInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import com.zenmeno.cicp.databinding.DialogUploadBinding
import com.zenmeno.cicp.ui.YXPopupFragment
import com.zenmeno.cicp.ui.webview.MainViewModel
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.zenmeno.cicp.utils.PictureSelectorUtil
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.utils.MediaUtils

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.zenmeno.cicp.ui.webview.MainActivity

/**
 * Implements WebViewCallBack so the custom web view reports page start and finish, file choosers,
 * permission requests and full-screen video here; lazyInit registers it before the first load.
 */
class WebViewFragment : BaseVMFragment<ActivityMainWebviewBinding>(
    R.layout.activity_main_webview
), WebViewCallBack {
    /**
     * Set in lazyInit from the "url" argument; reading it earlier throws because it is lateinit.
     */
    private lateinit var mUrl: String
    /**
     * The tab's base url: it is the source of the cookie domain, the page reloaded on GOTO_TAB,
     * and it is tested by substring ("My", "index", "servicePlatform", "product") to choose
     * behaviour.
     */
    var mainUrl: String = ""
    /**
     * Last url reported by pageFinished; empty until the first page finishes, which tells the
     * localStorageInfo observer to buffer instead of calling the page.
     */
    private var nowUrl: String = ""
    /**
     * Compared with selectors from the shared view model, so only the tab whose route matches
     * reacts to goBack and loadUrl.
     */
    private var route: String = "" // 当前路由
    /**
     * Time of the last back press for the two-press exit; it starts at creation time, so the 2000
     * ms window counts from there until the first press.
     */
    private var firstTime = System.currentTimeMillis()
    /**
     * Set by both TOPAY and TOWEIXIN, so pay results and WX_SHARE results both go to whichever
     * page callback was registered last.
     */
    private var callbackName = "" // app给到js回调方法
    /**
     * Empty until the page sends GET_ADDRESS; while empty, location updates reach the page only
     * through the generic updateAndAddress callback.
     */
    private var addressCallback = "" // 位置信息回调
    /**
     * Tab-switch info that arrived before the first page finished; pageFinished replays it once.
     */
    private var localStorageInfo: LocalStorageInfo? = null
    private var needLogin: Int = 0 // 是否需要登录
    private var isLogin: Boolean = false // 是否登录
    /**
     * Last load request accepted for this route; BACK_PAGE uses its selectIndex to choose between
     * history back and returning to the main activity.
     */
    var loadInfo: LoadInfo? = null
    /**
     * The page's pending file-chooser callback, owned by whichever dialog or launcher result is
     * active.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so every tab fragment observes
     * the same LiveData and filters by route itself.
     */
    private val viewModel: MainViewModel by sharedViewModel()

    companion object {
        // Packs the arguments that lazyInit reads back: "url" becomes mainUrl, "index" becomes
        // route, and "needLogin" defaults to 0.
        fun newInstance(url: String, index: String, needLogin: Int): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("index", index)
            bundle.putInt("needLogin", needLogin)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Receives picker and camera results from PictureSelectorUtil and turns them into Uris for
     * mUploadMessage.
     */
    private lateinit var launcherResult: ActivityResultLauncher<Intent>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering during attach meets the Activity Result API rule that launchers be
        // registered before the fragment is created; registering later from a click would throw.
        launcherResult = createActivityResultLauncher()
    }

    override fun startObserve() {
        // The scanned value is wrapped in single quotes so the page receives it as a JavaScript
        // string literal.
        viewModel.vinResult.observe(this) {
            binding.webView.handleCallback("getQrcodeResult", "'$it'")
        }
        // 更新数据
        viewModel.reload.observe(this) {
            // A true value reloads every tab; a false value skips tabs routed at /My or /myNew. In
            // both cases cookies are rewritten first, so the reloaded request carries the current
            // user and token.
            if (it) {
                synchronousWebCookies(mainUrl, BaseApplication.userJson)
                binding.webView.reload()
            } else {
                if (!route.equals("/My") && !route.equals("/myNew")) {
                    synchronousWebCookies(mainUrl, BaseApplication.userJson)
                    binding.webView.reload()
                }
            }
        }
        // 定位信息回调
        viewModel.addressCallback.observe(this) {
            // With a registered callback named onLoc, the page first gets
            // javascript:cicpwebview.onLoc({...}) with the location as JSON, and then always gets
            // the updateAndAddress callback with the same data.
            if (addressCallback.isNotEmpty()) {
                val url = "javascript:cicpwebview." + addressCallback + "(" + Gson().toJson(it) + ")"
                Log.e("toWebViewPage", url)
                binding.webView.evaluateJavascript(url, null)
            }
            Log.e("toWebViewPage", "javascript:cicpwebview.callback('updateAndAddress'," + Gson().toJson(it) + ")")
            binding.webView.evaluateJavascript(
                "javascript:cicpwebview.callback('updateAndAddress'," + Gson().toJson(it) + ")",
                null
            )
        }
        viewModel.goBack.observe(this) {
            // Only the tab whose route equals the event's value handles the back press.
            if (it == route) {
                // The notification_click route never exits the app: with no history left it asks
                // the activity to return to the main screen.
                if (route == "notification_click") {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        viewModel.setPageChange("to_main_activity")
                    }
                } else {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        val secondTime = System.currentTimeMillis()
                        // Two-press exit: a press at t shows the toast and sets firstTime; a
                        // second press at t+1500 finishes the activity, while one at t+2500 shows
                        // the toast again and restarts the window.
                        if (secondTime - firstTime > 2000) {
                            BaseApplication.sApplication.toast(R.string.another_click_to_quit)
                            firstTime = secondTime
                        } else {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
        viewModel.loadUrl.observe(this) { data ->
            if (data.selectIndex == route) {
                loadInfo = data
                binding.webView.loadUrl(data.url)
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    binding.webView.clearHistory()
                }
            }
        }
        viewModel.payStatus.observe(this) {
            // Forwards the pay status to the callback saved by TOPAY or TOWEIXIN, through
            // webViewCallback.
            webViewCallback(callbackName, it.status)
        }
        // 微信分享成功
        LiveDataBus.getInstance().with(Constant.WX_SHARE, Boolean::class.java)
            .observe(this) {
                // A successful share calls the saved callback with no arguments.
                if (it) {
                    val url = "javascript:cicpwebview.$callbackName()"
                    loge(url, "webViewCallback")
                    binding.webView.evaluateJavascript(url, null)
                }
            }
        // 切换页
        viewModel.localStorageInfo.observe(this) { info ->
            if (nowUrl.isEmpty()) {
                localStorageInfo = info
            } else {
                setLocalStorage(info)
            }
            // The route test is a substring test: with toKey "news" and route "/news", the key
            // becomes "News" and the page's global function tabNews() is called.
            if (route.contains(info.toKey)) { //route一致，触发刷新
                val key = info.toKey.substring(0, 1).uppercase(Locale.ROOT) + info.toKey.substring(1)
                tabRefresh(key)
            }
        }
    }

    /**
     * With methodName "payCb" and state "1" this evaluates
     * javascript:cicpwebview.payCb({'pay_status': '1'}).
     */
    private fun webViewCallback(methodName: String, state: String) {
        val url = "javascript:cicpwebview.$methodName({'pay_status': '$state'})"
        loge(url, "webViewCallback")
        binding.webView.evaluateJavascript(url, null)
    }

    /**
     * Pushes a page into the web app through cicpwebview.callback. The default params carry the
     * current time as active, so each push has a distinct value; TOWEBVIEW passes the same string
     * as page and action, for example callback('/messageIndex', {'name': '/messageIndex',
     * 'params': {active: <millis>}}).
     */
    private fun toWebViewPage(
        pageName: String, params: String = "{active: ${System.currentTimeMillis()}}",
        actionName: String = "pushAction"
    ) {
        val url = "javascript:cicpwebview.callback('$actionName',{'name': '$pageName', 'params': $params})"
        Log.e("toWebViewPage", url)
        binding.webView.evaluateJavascript(url, null)
    }


    /**
     * The spinner is hidden by a timer after 3000 ms, not by pageFinished, so it shows for up to
     * three seconds after every page start.
     */
    override fun pageStarted(url: String) {
        showLoading()
        // The wait runs off the main thread, and hiddenLoading is switched back to Main because it
        // touches views.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                delay(3000)
                withContext(Dispatchers.Main) {
                    hiddenLoading()
                }
            }
        }
    }

    /**
     * When mainUrl contains "My" and isLogin is set, the flag is consumed and this one finish is
     * ignored. Otherwise the url is reported to the view model, buffered tab info is replayed only
     * on the first finish (nowUrl still empty), and nowUrl is updated last so that test works.
     */
    override fun pageFinished(url: String) {
        if (mainUrl.contains("My") && isLogin) {
            isLogin = false
            return
        }
        viewModel.setPageChange(url)
        if (nowUrl.isEmpty() && localStorageInfo != null) {
            setLocalStorage(localStorageInfo!!)
        }
        nowUrl = url
        loge(url, "pageFinished---")
        nowUrl.split("?")
    }

    override fun updateTitle(title: String) {

    }

    override fun onError() {

    }

    /**
     * Returning false lets the WebView load every url itself.
     */
    override fun overrideUrlLoading(view: WebView, url: String?): Boolean {
        return false
    }

    /**
     * Returning null makes the WebView fetch every resource over the network as usual.
     */
    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    /**
     * Calls a global page function such as tabNews(), not one on cicpwebview.
     */
    private fun tabRefresh(name: String) {
        val url = "javascript:tab$name()"
        Log.e("toWebViewPage", url)
        binding.webView.evaluateJavascript(url, null)
    }

    /**
     * Sends the whole info as JSON to appSwitchTab, but only when its toUrl contains this tab's
     * route.
     */
    private fun setLocalStorage(localStorageInfo: LocalStorageInfo) {
        if (localStorageInfo.toUrl.contains(route)) {
            val url = "javascript:cicpwebview.callback('appSwitchTab'," + Gson().toJson(localStorageInfo) + ")"
            Log.e("toWebViewPage", url)
            binding.webView.evaluateJavascript(url, null)
        }
    }

    // 加载自定义视图（视频全屏）
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        (requireActivity() as MainActivity).enterFullScreen(view, callback)
        // The cast requires this fragment to be hosted by MainActivity, which owns the full-screen
        // container.
        loge("onShowCustomView", "-----====")
    }

    // 隐藏加载自定义视图（视频退出全屏）
    override fun onHideCustomView() {
        (requireActivity() as MainActivity).exitFullScreen()
        loge("onHideCustomView", "-----====")
    }

    // 调用图库或者相机
    override fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // An earlier chooser callback still pending is answered with null before being replaced,
        // so that earlier file input is not left waiting.
        if (mUploadMessage != null) {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
        }
        mUploadMessage = filePathCallback
        //判断是图片还是视频，或者文件
        when {
            fileChooserParams?.acceptTypes?.get(0) == "video/*" -> showChooseModeDialog(SelectMimeType.ofVideo())
            fileChooserParams?.acceptTypes?.get(0) == "image/*" -> showChooseModeDialog(SelectMimeType.ofImage())
            else -> showUploadDialog()
        }
    }

    // 请求权限
    override fun onPermissionRequest(request: PermissionRequest?) {
        // Maps web resources to runtime permissions, for example video and audio capture to
        // CAMERA, RECORD_AUDIO and MODIFY_AUDIO_SETTINGS. The request is granted in full only if
        // the app already holds every mapped permission, and is denied otherwise; the user is not
        // prompted. Requests with no mapped resource return without a grant or a deny.
        val requestedResources = request?.resources ?: return
        val permissions = ArrayList<String>()
        for (resource in requestedResources) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(permission.CAMERA)
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(permission.RECORD_AUDIO)
                permissions.add(permission.MODIFY_AUDIO_SETTINGS)
            }
        }
        if (permissions.isEmpty()) {
            return
        } else {
            if (PermissionUtils.hasSelfPermissions(mContext, *permissions.toTypedArray())) {
                request.grant(requestedResources)
                request.origin
            } else {
                request.deny()
            }
        }
    }

    /**
     * Photo leads on to the camera/album choice in image mode, file opens a system picker for
     * application types, and close cancels the page's chooser.
     */
    private fun showUploadDialog() {
        val uploadBinding = DataBindingUtil.inflate<DialogUploadBinding>(
            layoutInflater, R.layout.dialog_upload, null, false
        )
        uploadBinding.tvPhoto.setOnClickListener {
            showChooseModeDialog(SelectMimeType.ofImage())
            // The dialog is read from its field at click time, because the listeners are set
            // before the dialog is built.
            uploadDialog!!.dismiss()
        }
        uploadBinding.tvFile.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "application/*"
            // The result returns through showFileChooserResult, which answers mUploadMessage.
            showFileChooserResult.launch(intent)
            uploadDialog!!.dismiss()
        }
        uploadBinding.tvClose.setOnClickListener {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
            uploadDialog!!.dismiss()
        }
        uploadDialog = DialogUtils.getBottomDialog(mContext, uploadBinding, false)
        uploadDialog!!.show()
    }

    /**
     * Reuses the upload layout with new labels: tvPhoto opens the camera and tvFile opens the
     * album. model is a SelectMimeType value that limits both to images or videos.
     */
    private fun showChooseModeDialog(model: Int) {
        val uploadBinding = DataBindingUtil.inflate<DialogUploadBinding>(
            layoutInflater, R.layout.dialog_upload, null, false
        )
        uploadBinding.tvPhoto.text = "拍摄"
        uploadBinding.tvFile.text = "相册"
        uploadBinding.tvPhoto.setOnClickListener {
            // Without the permission, an explanation dialog is shown instead of the camera; its
            // type 1 selects the camera text.
            if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_CAMERA)) {
                showPermissionPhoto(1)
            } else {
                // Replaces the picker's built-in camera with SimpleCameraX, keeping the requested
                // camera mode and loading previews through Glide.
                val listener =
                    OnCameraInterceptListener { fragment, cameraMode, requestCode -> //设置相机视频配置项
                        SimpleCameraX.of().isAutoRotation(true).setCameraMode(cameraMode).setImageEngine { context, path, imageView ->
                            Glide.with(context).load(path).into(imageView)
                        }.start(fragment.requireActivity(), fragment, requestCode)
                    }
                // The captured file comes back through launcherResult.
                PictureSelectorUtil.cameraRecordF(listener, requireActivity(), model, launcherResult)
            }
            chooseModeDialog!!.dismiss()
        }
        uploadBinding.tvFile.setOnClickListener {
            if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_PHOTO)) {
                showPermissionPhoto(0)
            } else {
                // The album result also comes back through launcherResult.
                PictureSelectorUtil.selectPhotoF(launcherResult, this, model)
            }
            chooseModeDialog!!.dismiss()
        }
        uploadBinding.tvClose.setOnClickListener {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
            chooseModeDialog!!.dismiss()
        }
        chooseModeDialog = DialogUtils.getBottomDialog(mContext, uploadBinding, false)
        chooseModeDialog!!.show()
    }

    /**
     * Kept in fields so that click listeners created before each dialog can dismiss it later.
     */
    private var uploadDialog: Dialog? = null
    private var chooseModeDialog: Dialog? = null
    private var permissionPhotoDialog: Dialog? = null

    /**
     * Storage permissions checked before opening the album.
     */
    private val PERMISSION_PHOTO = arrayOf(
        permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE
    )
    private val PERMISSION_CAMERA = arrayOf(permission.CAMERA)
    /**
     * Registered in a property initializer, so it is registered during construction as the
     * Activity Result API requires. A result with a dataString yields a single parsed Uri; a
     * missing intent or dataString, as on cancel, yields null. It relies on mUploadMessage still
     * being set when the result arrives.
     */
    private val showFileChooserResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let {
                it.dataString?.let { dataString ->
                    mUploadMessage!!.onReceiveValue(arrayOf(Uri.parse(dataString)))
                } ?: mUploadMessage!!.onReceiveValue(null)
            } ?: mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
        }

    /**
     * type 1 explains the camera permission and any other value explains storage.
     */
    private fun showPermissionPhoto(type: Int) {
        val permissionBinding = DataBindingUtil.inflate<DialogPermissionBinding>(
            layoutInflater, R.layout.dialog_permission, null, false
        )
        if (type == 1) {
            permissionBinding.tvHint.text = "为了正常使用拍照服务、图片上传，请允许使用摄像头权限。你可以通过系统\"设置\"进行权限的管理"
        } else {
            permissionBinding.tvHint.text = "为了正常使用图片上传，请允许使用存储权限。你可以通过系统\"设置\"进行权限的管理"
        }
        permissionBinding.tvClean.setOnClickListener {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
            permissionPhotoDialog!!.dismiss()
        }
        // The permission request goes to the system, but the page's chooser is cancelled either
        // way, so the user opens the chooser again after granting.
        permissionBinding.tvOk.setOnClickListener {
            if (type == 1) {
                ActivityCompat.requestPermissions(
                    requireActivity(), PERMISSION_CAMERA, 7
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(), PERMISSION_PHOTO, 6
                )
            }
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
            permissionPhotoDialog!!.dismiss()
        }
        permissionPhotoDialog = DialogUtils.getCenterDialog(mContext, permissionBinding, 0.8, false)
        permissionPhotoDialog!!.show()
    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectResult = result.data
                val selectList: List<LocalMedia> = PictureSelector.obtainSelectorList(selectResult)
                val localMedia = selectList[0]
                if (PictureMimeType.isHasImage(localMedia.mimeType)) { // 图片
                    val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(localMedia.path)
                    localMedia.width = imageExtraInfo.width
                    localMedia.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(localMedia.mimeType)) { // 视频
                    val videoExtraInfo: MediaExtraInfo = MediaUtils.getVideoSize(mContext, localMedia.path)
                    localMedia.width = videoExtraInfo.width
                    localMedia.height = videoExtraInfo.height
                }
                if (localMedia.path.isNullOrEmpty()) {
                    mUploadMessage!!.onReceiveValue(null)
                } else {
                    val firstWord = localMedia.path.substring(0, 1)
                    if (firstWord == "/") {
                        val uri = Uri.fromFile(File(localMedia.path))
                        mUploadMessage!!.onReceiveValue(arrayOf(uri))
                    } else {
                        mUploadMessage!!.onReceiveValue(arrayOf(Uri.parse(localMedia.path)))
                    }
                }
            } else {
                mUploadMessage?.onReceiveValue(null)
            }
            mUploadMessage = null
        }
    }

    /**
     * 同步H5 Cookie
     */
    private fun synchronousWebAndroid(url: String) {
        // Resets cookies to an anonymous state, with no userInfo or token, and keeps only the
        // environment, app and region cookies. Used on CLEARUSERTOKEN and when a signed-out user
        // opens messages.
        if (!TextUtils.isEmpty(url)) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookies(null)
            val urlDomain = url.replace("\\.com.*".toRegex(), ".com")
            val appParams = "{\"appid\":\"${Constant.APP_ID}\",\"appver\":\"${BaseApplication.appVersion}\"}"
            cookieManager.setCookie(urlDomain, "currentEnvironment=android")
            cookieManager.setCookie(urlDomain, "isNewVersion=1")
            cookieManager.setCookie(urlDomain, "app_params =$appParams")
            cookieManager.setCookie(urlDomain, "region=${AppApplication.region}")
            cookieManager.flush()
        }
    }

    /**
     * 同步H5 Cookie
     */
    private fun synchronousWebCookies(url: String, cookies: String) {
        // Both the url and the user JSON must be non-empty; BaseApplication.user must then be
        // non-null, or the token read throws. All cookies are cleared first, so cookies from a
        // previous user are removed before the new userInfo and token are set.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookies)) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookies(null)
            val appParams = "{\"appid\":\"${Constant.APP_ID}\",\"appver\":\"${BaseApplication.appVersion}\"}"
            val userInfoCookie = "userInfo=$cookies"
            var tokenCookie = ""
            if (BaseApplication.user!!.token.isNotEmpty()) {
                tokenCookie += "token=${BaseApplication.user!!.token}"
            }
            val urlDomain = url.replace("\\.com.*".toRegex(), ".com")
            cookieManager.setCookie(urlDomain, userInfoCookie)
            cookieManager.setCookie(urlDomain, tokenCookie)
            cookieManager.setCookie(urlDomain, "currentEnvironment=android")
            cookieManager.setCookie(urlDomain, "isNewVersion=1")
            cookieManager.setCookie(urlDomain, "app_params  =$appParams")
            cookieManager.setCookie(urlDomain, "region=${AppApplication.region}")
            cookieManager.flush()
        }
    }

    /**
     * Keeps AppApplication.region, BaseApplication.adcode and the region cookie in step. An empty
     * session changes nothing, an empty stored region adopts the session, and an equal adcode
     * returns early; otherwise, for example when the stored adcode is "A" and the session's is
     * "B", the session replaces the region. Both strings must be JSON objects with an adcode
     * member.
     */
    private fun synAddress(url: String, session: String) {
        Log.i("SynAddress", "session=$session")
        Log.i("SynAddress", "AppApplication.region=${AppApplication.region}")
        if (TextUtils.isEmpty(session) && TextUtils.isEmpty(AppApplication.region)) {
            return
        } else if (TextUtils.isEmpty(session)) {
            return
        } else if (TextUtils.isEmpty(AppApplication.region)) {
            AppApplication.region = session
        } else {
            val origin = Gson().fromJson(AppApplication.region, JsonObject::class.java)
            val now = Gson().fromJson(session, JsonObject::class.java)
            if (origin["adcode"].asString == now["adcode"].asString) {
                return
            } else {
                AppApplication.region = session
            }
        }
        // Read back from the stored region, which now equals the session, so adcode matches the
        // cookie written below.
        BaseApplication.adcode = Gson().fromJson(AppApplication.region, JsonObject::class.java)["adcode"].asString
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Only the region cookie is rewritten here; the other cookies are kept.
        cookieManager.setCookie(url.replace("\\.com.*".toRegex(), ".com"), "region=$session")
        cookieManager.flush()
    }

    /**
     * Setup happens in lazyInit instead.
     */
    override fun initData() {
    }

    /**
     * The callback is registered before the first loadUrl, so the first pageStarted and
     * pageFinished already reach this fragment.
     */
    override fun lazyInit() {
        arguments?.let {
            needLogin = it.getInt("needLogin", 0)
            mainUrl = "${it.getString("url")}"
            mUrl = mainUrl
            route = "${it.getString("index")}"
            binding.webView.setVerticalScrollBarEnabled(false)
            binding.webView.registerWebViewCallBack(this)
            binding.webView.loadUrl(mUrl)
        }
        // Ties the renderer's priority to the app's and lowers it while this WebView is not
        // visible, so renderers of hidden tabs are the first to be reclaimed.
        binding.webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        // 更新消息分类
        LiveDataBus.getInstance().with(Constant.UPDATEMESSAGECATEGORY, String::class.java)
            .observe(this, {
                // Tells the page to refresh its message categories through the web view's
                // handleCallback.
                if (it == "updateMessageCategory") {
                    binding.webView.handleCallback("updateMessageCategory", "")
                }
            })
        // 处理前端回传原生
        LiveDataBus.getInstance().with(Constant.FROM_WEBVIEW, JsParam::class.java)
            .observe(this) {
                // Every tab observes this bus, so most names act in every tab fragment; BACK_PAGE
                // goes back in history only if the last load request was accepted by this route,
                // and otherwise asks the activity to return to the main screen.
                if (it.name == Constant.BACK_PAGE) {
                    if (loadInfo != null) {
                        if (loadInfo?.selectIndex == route) {
                            binding.webView.goBack()
                        } else {
                            viewModel.setPageChange("to_main_activity")
                        }
                    } else {
                        viewModel.setPageChange("to_main_activity")
                    }
                }
                // The token goes only to a page of the app's own backend host.
                if (it.name == Constant.GET_TOKEN &&
                    Uri.parse(binding.webView.url ?: "").host == Uri.parse(Constant.BASEURL).host) {
                    // Signed in: the token is returned to resultToken. Signed out: the login
                    // screen is opened instead.
                    if (BaseApplication.isLogin) {
                        binding.webView.evaluateJavascript(
                            "javascript:cicpwebview.resultToken({'token': '${BaseApplication.user!!.token}'})", null
                        )
                    } else {
                        activity?.let { act -> startActivity(Intent(act, LoginCodeActivity::class.java)) }
                    }
                }
                // Stores the page's callback name for later location updates from the view model.
                if (it.name == Constant.GET_ADDRESS) {
                    // 更新定位
                    addressCallback = it.callback
                }
                // Replies to the page's callback with the status bar height as a bare number.
                if (it.name == Constant.HIDE_NAV) {
                    binding.webView.evaluateJavascript(
                        "javascript:cicpwebview." + it.callback + "(" + StatusUtils.getStatusBarHeight(mContext) + ")",
                        null
                    )
                }
                // Signed in: posts "/messageIndex" on TOWEBVIEW, which this fragment's own
                // observer pushes into the page. Signed out: opens login, resets cookies to
                // anonymous, and reloads the base url with history cleared after one second.
                if (it.name == Constant.WEBVIEWTOMESSAGE) {
                    if (BaseApplication.isLogin) {
                        LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value = "/messageIndex"
                    } else {
                        activity?.let { act -> startActivity(Intent(act, LoginCodeActivity::class.java)) }
                        synchronousWebAndroid(mainUrl)
                        synAddress(mainUrl, AppApplication.region)
                        binding.webView.loadUrl(mainUrl)
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(1000)
                            binding.webView.clearHistory()
                        }
                    }
                }
                // The callback is invoked later by the payStatus observer.
                if (it.name == Constant.TOPAY) {
                    callbackName = it.callback
                }
                // The callback is invoked later by the WX_SHARE observer.
                if (it.name == Constant.TOWEIXIN) {
                    callbackName = it.callback
                }
                // Drops the user and token cookies while keeping the environment, app and region
                // cookies.
                if (it.name == Constant.CLEARUSERTOKEN) {
                    synchronousWebAndroid(mainUrl)
                }
                // Adds app_version to the launch info and returns it as JSON to the page's
                // callback.
                if (it.name == Constant.GET_APP_INFO) {
                    logd("getAppInfo", TAG)
                    val infoMap = LaunchEvent.getAppInfo().toMutableMap()
                    infoMap["app_version"] = BaseApplication.appVersion
                    binding.webView.handleOtherCallback(it.callback, Gson().toJson(infoMap))
                }
                // Only tabs whose base url contains index, servicePlatform or product react. The
                // region is stored as a GPSInfo JSON built from name and city_adcode, and the
                // reload sends the new region cookie to the server.
                if (it.name == Constant.SET_REGION) {
                    loge(mainUrl, "-----")
                    if (mainUrl.contains("index") || mainUrl.contains("servicePlatform") || mainUrl.contains("product")) {
                        val regionInfo = Gson().fromJson(it.params, RegionInfo::class.java)
                        val gpsInfo = GPSInfo(regionInfo.name, regionInfo.city_adcode)
                        val regionStr = Gson().toJson(gpsInfo)
                        synAddress(mainUrl, regionStr)
                        binding.webView.reload()
                    }
                }
                // Returns the tab to its base url; the one-second delay lets the new page enter
                // history before it is cleared.
                if (it.name == Constant.GOTO_TAB) {
                    binding.webView.loadUrl(mainUrl)
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        binding.webView.clearHistory()
                    }
                    loge(route, "GOTO_TAB")
                }
            }
        // 处理im返回问题
        LiveDataBus.getInstance().with(Constant.IM_BACK, Boolean::class.java).observe(this) {
            // The value is reset to false first, so an observer that later receives the latest
            // value sees false and does not open the page again.
            if (it) {
                LiveDataBus.getInstance().with(Constant.IM_BACK).value = false
                // Opens an in-app web page built from BASEURL and the evaluation path, passed as
                // the webview_url extra.
                val pair = Pair("webview_url", Constant.BASEURL + "/addons/litestore#/" + Constant.TECH_SUPPORT_EVALUATION);
                activity?.let { act ->
                    startActivity(Intent(act, WebViewActivity::class.java).putExtra(pair.first, pair.second))
                }
            }
        }
        // 跳转页面
        LiveDataBus.getInstance().with(Constant.TOWEBVIEW, String::class.java).observe(this) {
            // The same string is used as both the page name and the action name.
            toWebViewPage(it, actionName = it)
            // Passes the stored region as the session, which is then compared with itself by
            // adcode.
            synAddress(mainUrl, AppApplication.region)
        }
        // A true value reloads this tab.
        LiveDataBus.getInstance().with(Constant.IS_READ, Boolean::class.java).observe(this) {
            if (it) {
                binding.webView.reload()
            }
        }
        // Same handling as IS_READ, on a second bus key.
        LiveDataBus.getInstance().with(Constant.IS_FLOW_READ, Boolean::class.java).observe(this) {
            if (it) {
                binding.webView.reload()
            }
        }
        //日志上传
        LiveDataBus.getInstance().with(Constant.UPLOAD_LOG, Boolean::class.java).observe(this) {
            // A true value starts the view model's file upload.
            if (it) viewModel.uploadFiles()
        }
        // 文件下载
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent("android.intent.action.VIEW")
            intent.addCategory("android.intent.category.BROWSABLE")
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        // 图片保存
        binding.webView.setOnLongClickListener {
            // Only a long press on an image whose url is valid shows YXPopupFragment with that
            // url.
            val result = binding.webView.hitTestResult
            if (WebView.HitTestResult.IMAGE_TYPE == result.type) {
                result.extra?.let { if (URLUtil.isValidUrl(result.extra)) YXPopupFragment.newInstance(it, 1).show(childFragmentManager, "YXPopupFragment") }
            }
            // Returning false leaves the long press unconsumed, so the WebView's default handling
            // still runs.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Pages that include appPageShow=1 in their url get their global appPageShowMethod()
        // called each time the fragment resumes.
        if (nowUrl.contains("appPageShow=1")) {
            Log.e("toWebViewPage", "javascript:appPageShowMethod()")
            binding.webView.evaluateJavascript("javascript:appPageShowMethod()", null)
        }
    }
}
