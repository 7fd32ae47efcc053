/*
 * Hosts the app's H5 pages in a web view and serves what those pages ask of the native side. The
 * start URL comes from an intent extra or a notification link, and cookies for login state,
 * platform and region are seeded against it. JsParam messages on the FROM_WEBVIEW LiveDataBus
 * channel then trigger payment, sharing, scanning, browser, workbench, app-info and phone actions.
 * Answers return through webViewCallback, keyed by the stored callbackName, or through the web
 * view's handleCallback. File uploads hold the page's ValueCallback in mUploadMessage until a
 * dialog, picker or launcher answers it once and clears it. Pause and background hooks feed the
 * appToH5 and switchProcess statistics.
 */
package com.zenmeno.cicp.ui.webview

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.app.Dialog

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.logd
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.statistics.LaunchEvent
import com.fenlaza.base.statistics.PageStatistics
import com.fenlaza.base.tools.AndroidBug5497Workaround
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.webview.WebViewCallBack
import com.fenlaza.webview.bean.JsParam
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.BrowerInfo
import com.zenmeno.cicp.bean.PayInfo
import com.zenmeno.cicp.bean.PayTypeInfo
import com.zenmeno.cicp.bean.ShareInfo
import com.zenmeno.cicp.bean.WorkbenchInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import com.zenmeno.cicp.databinding.DialogShareBinding
import com.zenmeno.cicp.databinding.DialogUploadBinding
import com.zenmeno.cicp.ui.ScanQrcodeActivity
import com.zenmeno.cicp.ui.scanner.VinScannerActivity
import com.zenmeno.cicp.ui.workbench.WorkbenchActivity
import com.zenmeno.cicp.utils.PictureSelectorUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.fenlaza.base.ext.startActivity
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the custom web view's WebViewCallBack, so page start, finish, errors, file choosers and
 * permission requests land here; onClick serves only the share dialog's buttons.
 */
class WebViewActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack, View.OnClickListener {
	/**
	 * Written by both pageStarted and pageFinished, and reported to the page as toUrl and
	 * beforeSwitchUrl.
	 */
	private var nowUrl = ""//当前url
	private var loadError = true
	/**
	 * When true, GET_APP_INFO requests get no answer at all.
	 */
	private var isFromWelcome: Boolean = false

	//切后台时间（方便计算h5页面操作前后时间差）
	private var appBackgroundTime: Long? = null
	/**
	 * getPayData and saveTaskFinish go through this model, and their outcomes come back in
	 * uiState, which startObserve watches.
	 */
	private val viewModel: MainViewModel by viewModel()
	/**
	 * Raised in onPause and lowered at the end of onResume, so only a resume that follows a pause
	 * can report appToH5.
	 */
	private var hasPause = false//是否首次进入h5，若是则不进行计算
	/**
	 * Raised on creation and lowered by the first pageFinished, so only the first finished load
	 * sends appToH5 from there.
	 */
	private var isAppToH5 = false//是否为第一次进入H5

	override fun onCreate(savedInstanceState: Bundle?) {
		isAppToH5 = true
		super.onCreate(savedInstanceState)
	}

	override fun initView() {
		AndroidBug5497Workaround.assistActivity(this)
		StatusUtils.setStatusBarPadding(mContext, binding.statusBar)
		binding.statusBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme))

		binding.webView.isVerticalScrollBarEnabled = false
		// Hidden again by pageFinished, onError, a WeChat pay result or an error state.
		showLoading()
		binding.webView.registerWebViewCallBack(this)
		// A notification's link (xgscheme://com.zenmeno.cicp.push/notify_detail?jump_url=…) names its page.
		// The link follows "jump_url=" whole, its own query included, as WelcomeActivity writes it.
		val startUrl = intent.getStringExtra("webview_url")
			?: intent.dataString?.substringAfter("jump_url=", "")?.takeIf { it.isNotEmpty() }
		isFromWelcome = intent.getBooleanExtra("is_from_welcome", false)
		// With neither an extra nor a jump_url, nothing is loaded here.
		startUrl?.let {
			loge("loadUrl $startUrl", TAG)
			binding.webView.loadUrl(startUrl)
		}
		val loginParam = LiveDataBus.getInstance().with(Constant.FROM_WEBVIEW, JsParam::class.java)
		// Each name is tested against every constant in turn rather than as an else-if chain, so
		// one message runs every branch whose test it passes.
		loginParam.observe(this) {
			if (it.name == Constant.WEBVIEWTOMINE || it.name == Constant.CLOSEPAGE) {
				// The flag is lowered before finishing, for both WEBVIEWTOMINE and CLOSEPAGE.
				AppApplication.isToMinePage = false//关闭返回到我的页面
				finish()
			}
			if (it.name == Constant.WEBVIEWTOSET) {
				finish()
			}
			if (it.name == Constant.refreshMyData) {
				//通知刷新我的数据
				LiveDataBus.getInstance().with(Constant.refreshMyData).value = true
			}
			if (it.name == Constant.TOPAY) {
				val payInfo = Gson().fromJson(it.params, PayTypeInfo::class.java)
				// Saved before the request because the answer arrives later: the WX_PAY observer
				// reads callbackName when WeChat reports back.
				callbackName = it.callback
				viewModel.getPayData(payInfo.id, payInfo.type, payInfo.method, payInfo.origin)
			}
			if (it.name == Constant.TOWEIXIN) {
				// Kept in the field so that the dialog buttons and the WX_SHARE observer can read
				// it after the dialog closes.
				shareInfo = Gson().fromJson(it.params, ShareInfo::class.java)
				showShare()
			}
			if (it.name == Constant.OPEN_IN_BROWER) {
				//打开外部浏览器
				val brower = Gson().fromJson(it.params, BrowerInfo::class.java)

				val viewIntent = Intent()
				viewIntent.action = Intent.ACTION_VIEW
				viewIntent.data = Uri.parse(brower.href)
				startActivity(viewIntent)
			}
			if (it.name == Constant.SCANQRCODE) {
				val options = ScanOptions()
					.setOrientationLocked(false)
					.setCaptureActivity(ScanQrcodeActivity::class.java)
				barcodeLauncher.launch(options)
				// Setting this after launch is enough, because the scanner's result is delivered
				// later and only then reads callbackName.
				callbackName = it.callback
			}
			if (it.name == Constant.SCANVIN) {
				vinLauncher.launch(Intent(this, VinScannerActivity::class.java))
				callbackName = it.callback
			}
			if (it.name == Constant.IOSSTAGE) {
				val workbenchInfo = Gson().fromJson(it.params, WorkbenchInfo::class.java)
				//跳转到工作台页面
				if (workbenchInfo != null && workbenchInfo.hideBack == "true") {
					binding.webView.loadUrl(workbenchInfo.url)
				} else if (workbenchInfo != null) {
					startActivity<WorkbenchActivity>("webview_url" to workbenchInfo.url)
				}
			}
			if (it.name == Constant.GET_APP_INFO && !isFromWelcome) {
				logd("getAppInfo", TAG)
				// The LaunchEvent info is copied into a mutable map, app_version is added, and the
				// map goes back as JSON through handleOtherCallback.
				val appInfo = LaunchEvent.getAppInfo().toMutableMap()
				appInfo["app_version"] = BaseApplication.appVersion
				binding.webView.handleOtherCallback(it.callback, Gson().toJson(appInfo))
			}
			if (it.name == Constant.CALL_PHONE) {
				// The params string goes unchanged into the tel URI.
				getCallPhonePermission(it.params!!)
			}
		}
		val wxPayStatus = LiveDataBus.getInstance().with(Constant.WX_PAY, Int::class.java)
		// A status of 0 reports "20" as pay_status. Any other value, or null, reports "10" and
		// shows the pay error toast, so a status of -2 gives "10".
		wxPayStatus.observe(this) {
			if (it != null) {
				if (it == 0) {
					if (callbackName.isNotBlank()) {
						webViewCallback(callbackName, "20", "pay_status")
					}
				} else {
					if (callbackName.isNotBlank()) {
						webViewCallback(callbackName, "10", "pay_status")
					}
					toast(this, getString(R.string.pay_error))
				}
			} else {
				if (callbackName.isNotBlank()) {
					webViewCallback(callbackName, "10", "pay_status")
				}
				toast(this, getString(R.string.pay_error))
			}
		}
		val wxShareStatus = LiveDataBus.getInstance().with(Constant.WX_SHARE, Boolean::class.java)
		wxShareStatus.observe(this) {
			// A page that did not share leaves the answer to the one that did.
			if (it && ::shareInfo.isInitialized) {
				// Only share types "2", "3" and "4" record a finished task; other types do nothing
				// on success.
				if (shareInfo.type == "2" || shareInfo.type == "4" || shareInfo.type == "3") {
					viewModel.saveTaskFinish(shareInfo.type, shareInfo.task_id, shareInfo.id)
				}
			}
		}
		// A logged-in user gets userInfo and token cookies. Otherwise only the platform cookie is
		// set. Both paths clear older cookies first, except on the evaluation page.
		if (BaseApplication.isLogin) {
			synchronousWebCookies(startUrl!!, Gson().toJson(BaseApplication.user))
		} else {
			synchronousWebAndroid(startUrl!!)
		}
		//同步地址到h5
		synAddress(startUrl, AppApplication.region)
		// Must be assigned before any album button calls selectPhoto with it, since that result
		// arrives here.
		launcherResult = createActivityResultLauncher()
		binding.btnRefresh.setOnClickListener {
			binding.webView.reload()
			showLoading()
		}
		binding.imgClose.setOnClickListener {
			finish()
		}
	}

	//请求拨打电话权限
	private val CALL_PHONE_PERMISSION = arrayOf(
		Manifest.permission.CALL_PHONE
	)

	/**
	 * Without CALL_PHONE only the explanation dialog appears. The number is not kept, so the page
	 * must send CALL_PHONE again after a grant.
	 */
	private fun getCallPhonePermission(phone: String) {
		if (!PermissionUtils.hasSelfPermissions(this@WebViewActivity, *CALL_PHONE_PERMISSION)) {
			showPermissionCallPhone()
		} else {
			val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel://$phone"))
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			startActivity(intent)
		}
	}

	/**
	 * Built on first use and reused after that, so its click handlers are bound only once.
	 */
	private var callPhonePermissionDialog: Dialog? = null

	//请求拨打电话权限弹框
	private fun showPermissionCallPhone() {
		if (callPhonePermissionDialog == null) {
			val dialogView =
				DataBindingUtil.inflate<DialogPermissionBinding>(layoutInflater, R.layout.dialog_permission, null, false)
			dialogView.tvHint.text = "为了正常使用拨打电话服务，需要获取拨打电话权限，请允许使用。你可以通过系统\"设置\"进行权限的管理"
			dialogView.tvClean.setOnClickListener {
				callPhonePermissionDialog!!.dismiss()
			}
			dialogView.tvOk.setOnClickListener {
				// Request code 0 matches neither case in onRequestPermissionsResult, so a denial
				// here shows no toast.
				ActivityCompat.requestPermissions(this, CALL_PHONE_PERMISSION, 0)
				callPhonePermissionDialog!!.dismiss()
			}
			callPhonePermissionDialog = DialogUtils.getCenterDialog(mContext, dialogView, 0.8, false)
		}
		callPhonePermissionDialog!!.show()
	}

	/**
	 * Built once, with every button routed to onClick.
	 */
	private var shareDialog: Dialog? = null
	private fun showShare() {
		if (shareDialog == null) {
			// 创建底部弹窗
			val dialogView: DialogShareBinding =
				DataBindingUtil.inflate<DialogShareBinding>(layoutInflater, R.layout.dialog_share, null, false)
			dialogView.tvWeixin.setOnClickListener(this)
			dialogView.tvFriend.setOnClickListener(this)
			dialogView.tvCopy.setOnClickListener(this)
			dialogView.imgCloseDialog.setOnClickListener(this)
			shareDialog = DialogUtils.getBottomDialog(mContext, dialogView)
		}
		shareDialog!!.show()
	}

	//是否重新加载h5页面
	private var isReload = false
	/**
	 * Set by onClick just before shareWechat, which sends the request to this scene.
	 */
	private var mTargetScene = SendMessageToWX.Req.WXSceneSession
	private fun shareWechat() {
		// Requires the WeChat app to be installed and its supported API level to reach the fixed
		// minimum; otherwise only a toast is shown.
		val isPaySupported =
			api.isWXAppInstalled && api.wxAppSupportAPI >= 553713665
		if (isPaySupported) {
			val webpage = WXWebpageObject()
			// share_url and redirect_url are joined with no separator; the copy button builds the
			// same string.
			webpage.webpageUrl = shareInfo.share_url + shareInfo.redirect_url
			val msg: WXMediaMessage = WXMediaMessage(webpage)
			msg.title = shareInfo.title
			msg.description = shareInfo.desc
			// The thumbnail is fetched and compressed on the IO dispatcher. Any exception there
			// shows a toast and abandons the share entirely.
			lifecycleScope.launch {
				val shareBitMapUrl =
					if (TextUtils.isEmpty(shareInfo.imgUrl)) shareInfo.img else shareInfo.imgUrl
				try {
					// A blank image address skips the thumbnail, but the share is still sent
					// without it.
					if (!shareBitMapUrl.isNullOrBlank()) {
						val bitmap = withContext(Dispatchers.IO) {
							bmpToByteArray(
								glideLoadImageBitmap(
									this@WebViewActivity,
									shareBitMapUrl,
									THUMB_SIZE
								), true
							)
						}
						msg.thumbData = bitmap
					}
				} catch (e: Exception) {
					e.printStackTrace()
					toast(this@WebViewActivity, "分享缩略图设置失败，请稍后重试！")
					return@launch
				}
				val req = SendMessageToWX.Req()
				req.transaction = buildTransaction("webpage")
				req.message = msg
				req.scene = mTargetScene
				val sendReq = api.sendReq(req)
				// sendReq returns false when WeChat cannot be started, and the user is told so.
				if (!sendReq) {
					toast(this@WebViewActivity, "拉起微信分享失败，请稍后重试！")
				}
			}
		} else {
			toast(this, "您未安装最新版本微信，不支持拉起微信进行分享，请安装或升级微信版本")
		}
	}

	/**
	 * Passed to glideLoadImageBitmap as the size for the share thumbnail.
	 */
	private val THUMB_SIZE = 150
	/**
	 * Encodes the bitmap as PNG, where the quality argument has no effect. When needRecycle is
	 * true the bitmap is recycled after encoding, so the caller must not draw it again.
	 */
	internal fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
		val output = ByteArrayOutputStream()
		bmp.compress(Bitmap.CompressFormat.PNG, 5, output)
		if (needRecycle) {
			bmp.recycle()
		}
		val result = output.toByteArray()
		try {
			output.close()
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return result
	}

	private fun buildTransaction(type: String): String {
		// A timestamp suffix gives each request its own transaction id, for example "webpage"
		// followed by the current milliseconds.
		return type + System.currentTimeMillis()
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.tvWeixin -> {
				// isReload makes onResume reload the page after the user returns from WeChat.
				isReload = true
				// The WeChat buttons differ only in their target scene: session for a chat,
				// timeline for moments.
				mTargetScene = SendMessageToWX.Req.WXSceneSession
				shareWechat()
				shareDialog!!.dismiss()
			}
			R.id.tvFriend -> {
				isReload = true
				mTargetScene = SendMessageToWX.Req.WXSceneTimeline
				shareWechat()
				shareDialog!!.dismiss()
			}
			R.id.tvCopy -> {
				val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				val clip = ClipData.newPlainText("share_url", shareInfo.share_url + shareInfo.redirect_url)
				clipboard.setPrimaryClip(clip)
				toast(this, getString(R.string.copy_success))
				shareDialog!!.dismiss()
			}
			R.id.imgCloseDialog -> shareDialog!!.dismiss()
		}
	}

	/**
	 * After returning from another screen, onPause left hasPause true and appBackgroundTime null,
	 * so appToH5 is reported. If onBackground ran after the pause, the time is set, and the return
	 * is left to onForeground. On first creation hasPause is false, so pageFinished reports
	 * instead.
	 */
	override fun onResume() {
		super.onResume()
		loge("Statistics onResume $hasPause $appBackgroundTime", TAG)
		if (hasPause && appBackgroundTime == null) {//不为从后台进入的h5
			PageStatistics.appToH5(this)?.let {
				val h5InfoMutable = it.toMutableMap()
				h5InfoMutable["toUrl"] = nowUrl
				val h5Info = Gson().toJson(h5InfoMutable)
				loge("appToH5 $h5Info", TAG)
				binding.webView.handleCallback("appToH5", h5Info)
			}
		}
		hasPause = false
		// Consumed once, so only the resume right after a WeChat share reloads the page.
		if (isReload) {
			isReload = false
			binding.webView.reload()
		}
	}

	override fun onPause() {
		super.onPause()
		hasPause = true
		// Clears any time from an earlier trip to the background, so it cannot block the next
		// appToH5 report.
		appBackgroundTime = null
		loge("Statistics onPause $hasPause", TAG)
	}

	/**
	 * Created in initData, so initData must run before shareWechat or the WeChat pay path use it.
	 */
	private lateinit var api: IWXAPI
	override fun initData() {
		api = WXAPIFactory.createWXAPI(mContext, Constant.WX_APPID, false)
		// Downloads are not handled in-app; the URL goes to whatever app handles a browsable VIEW
		// intent, and the other listener arguments are ignored.
		binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
			val intent = Intent(Intent.ACTION_VIEW)
			intent.addCategory(Intent.CATEGORY_BROWSABLE)
			intent.data = Uri.parse(url)
			startActivity(intent)
		}
	}

	override fun startObserve() {
		// Loading shows the spinner. On success, an Alipay order goes to handlePayResult in a
		// coroutine, while WeChat pay JSON is parsed into a PayReq and sent through api. An error
		// hides the spinner and toasts its text.
		viewModel.uiState.observe(this) { state ->
			if (state.isLoading) {
				showLoading()
			}
			if (state.isSuccess == true) {
				state.alipay?.let { alipay ->
					lifecycleScope.launch {
						handlePayResult(alipay)
					}
				}
				state.wxPaySuccess?.let { wxPay ->
					hiddenLoading()
					val payInfo = Gson().fromJson(wxPay, PayInfo::class.java)
					val req = PayReq()
					req.appId = payInfo.appid
					req.partnerId = payInfo.partnerid
					req.prepayId = payInfo.prepayid
					req.packageValue = payInfo.`package`
					req.nonceStr = payInfo.noncestr
					req.timeStamp = payInfo.timestamp
					req.sign = payInfo.sign
					api.sendReq(req);
				}
			}
			state.isError?.let { error ->
				hiddenLoading()
				toast(this, "$error")
			}

		}
	}

	internal suspend fun startAlipay(payInfo: String): Map<String, String> {
		// The PayTask is built on the calling thread, while payV2 runs on the IO dispatcher; its
		// result map is returned to the caller.
		val alipay = PayTask(this@WebViewActivity)
		return withContext(Dispatchers.IO) {
			alipay.payV2(payInfo, true)
		}
	}

	//分享内容
	private lateinit var shareInfo: ShareInfo

	/**
	 * Shared by pay, QR scan and VIN scan, so the most recent request decides which page function
	 * receives the next result.
	 */
	var callbackName: String = ""
	private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
		if (result.contents == null) {
			if (result.originalIntent == null) {
				toast(this, "取消扫码")
			} else if (result.originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
				toast(this, "缺少相机权限")
			}
		} else {
			webViewCallback(callbackName, result.contents, "scancode")
		}
	}

	/** The VIN scanner's result goes back to the page's callback, as a scanned code does. */
	private val vinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		result.data?.getStringExtra("vin_code")?.takeIf { result.resultCode == RESULT_OK }
			?.let { webViewCallback(callbackName, it, "vin_code") }
	}

	/**
	 * 同步web cookie
	 */
	private fun synchronousWebCookies(url: String, userInfo: String) {
		// Does nothing unless both the URL and the user JSON are non-empty.
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(userInfo)) {
			val cookieManager = CookieManager.getInstance()
			cookieManager.setAcceptCookie(true)
			// Cookies are wiped before new ones are set, except when the URL contains the
			// evaluation path, which keeps the existing ones.
			if (!url.contains(Constant.BASEURL + "/addons/litestore#/" + Constant.TECH_SUPPORT_EVALUATION)) {
				cookieManager.removeSessionCookies(null)
				cookieManager.removeAllCookies(null)
			}
			val cookie = "userInfo=$userInfo"
			// Requires BaseApplication.user to be non-null whenever isLogin is true.
			val token = "token=${BaseApplication.user!!.token}"
			cookieManager.setCookie(url, cookie)
			cookieManager.setCookie(url, token)
			cookieManager.setCookie(url, "currentEnvironment=android")
			cookieManager.flush()
		}
	}

	/**
	 * 同步web cookie
	 */
	private fun synchronousWebAndroid(url: String) {
		if (!TextUtils.isEmpty(url)) {
			val cookieManager = CookieManager.getInstance()
			cookieManager.setAcceptCookie(true)
			if (!url.contains(Constant.BASEURL + "/addons/litestore#/" + Constant.TECH_SUPPORT_EVALUATION)) {
				cookieManager.removeSessionCookies(null)
				cookieManager.removeAllCookies(null)
			}
			cookieManager.setCookie(url, "currentEnvironment=android")
			cookieManager.flush()
		}
	}

	/**
	 * 同步地址到h5
	 */
	private fun synAddress(startUrl: String?, address: String) {
		// An empty region sets no cookie; otherwise the same value is written back to
		// AppApplication.region and sent as the region cookie.
		if (address.isEmpty()) return
		AppApplication.region = "$address"
		val cookieManager = CookieManager.getInstance()
		cookieManager.setAcceptCookie(true)
		var cookie = "region=$address"
		cookieManager.setCookie(startUrl, cookie)
		cookieManager.flush()
	}

	/**
	 * Builds a call on cicpwebview. For example, methodName "onPay", state "20" and name
	 * "pay_status" give javascript:cicpwebview.onPay({'pay_status': "20"}). Only state is quoted;
	 * methodName and name go in as they are.
	 */
	internal fun webViewCallback(methodName: String, state: String, name: String) {
		// state 可能来自扫码内容，需转义后再拼入脚本
		val javascript =
			"javascript:cicpwebview.$methodName({'$name': ${JSONObject.quote(state)}})"
		loge(javascript, "webViewCallback")
		binding.webView.evaluateJavascript(javascript, null)
	}

	//用来分发事件,如果返回true,表示已消耗该事件，false表示继续传递该事件
	override fun overrideUrlLoading(view: WebView, url: String?): Boolean {
		// Returning false lets the web view load every URL itself.
		return false
	}

	override fun pageStarted(url: String) {
		nowUrl = url
	}

	override fun pageFinished(url: String) {
		// Hides the loading shown at start or on refresh, then sends appToH5 once for the first
		// page.
		nowUrl = url
		loge(url, "pageFinished")
		hiddenLoading()
		if (isAppToH5) {
			isAppToH5 = false
			PageStatistics.appToH5(this)?.let {
				val h5InfoMutable = it.toMutableMap()
				h5InfoMutable["toUrl"] = nowUrl
				val h5Info = Gson().toJson(h5InfoMutable)
				loge("appToH5 $h5Info", TAG)
				binding.webView.handleCallback("appToH5", h5Info)
			}
		}
	}

	/**
	 * H5 页面进入拦截
	 */
	override fun shouldInterceptRequest(loadUrl: WebResourceRequest?): WebResourceResponse? {
		// Null lets every request load normally.
		return null
	}

	override fun onError() {
		hiddenLoading()
	}

	override fun updateTitle(title: String) {
	}

	private lateinit var launcherResult: ActivityResultLauncher<Intent>
	private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
		return registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()
		) { result: ActivityResult ->
			if (result.resultCode == RESULT_OK) {
				val selectList = PictureSelector.obtainSelectorList(result.data)
				val localMedia = selectList[0]
				if (PictureMimeType.isHasImage(localMedia.mimeType)) {
					val size = MediaUtils.getImageSize(localMedia.path)
					localMedia.width = size.width
					localMedia.height = size.height
				} else if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
					val size = MediaUtils.getVideoSize(mContext, localMedia.path)
					localMedia.width = size.width
					localMedia.height = size.height
				}
				val path = localMedia.path
				if (path.isNullOrEmpty()) {
					mUploadMessage!!.onReceiveValue(null)
				} else {
					val begin: String = path.substring(0, 1)
					if (begin == "/") {
						val file = File(localMedia.path)
						val uri = Uri.fromFile(file)
						mUploadMessage!!.onReceiveValue(arrayOf<Uri>(uri))
					} else {
						val uri = arrayOf(Uri.parse(path))
						mUploadMessage!!.onReceiveValue(uri)
					}
				}
			} else {
				mUploadMessage?.onReceiveValue(null)
			}
			mUploadMessage = null
		}
	}

	/**
	 * js上传文件的<input type="file" name="fileField" id="fileField" /> 事件捕获
	 */
	internal var mUploadMessage: ValueCallback<Array<Uri>>? = null
	/**
	 * Any callback still pending is answered with null first, so an earlier input is never left
	 * waiting.
	 */
	override fun showFileChooser(
		callback: ValueCallback<Array<Uri>>?,
		params: WebChromeClient.FileChooserParams?
	) {
		//先确保中断掉之前的上传请求
		if (null != mUploadMessage) {
			mUploadMessage!!.onReceiveValue(null)
		}
		mUploadMessage = callback
		val acceptType = params?.acceptTypes?.get(0)
		if (acceptType == "video/*") {
			showChooseModeDialog(SelectMimeType.ofVideo())
		} else if (acceptType == "image/*") {
			showChooseModeDialog(SelectMimeType.ofImage())
		} else {
			showUploadDialog()
		}
	}

	//视频播放全屏
	override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {

	}

	override fun onHideCustomView() {
	}

	private val showFileChooserResult =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			val data = it.data
			if (data != null) {
				val dataString: String? = data.dataString
				if (dataString != null) {
					val results = arrayOf(dataString.toUri())
					mUploadMessage!!.onReceiveValue(results)
				} else {
					mUploadMessage!!.onReceiveValue(null)
				}
			} else {
				mUploadMessage!!.onReceiveValue(null)
			}
			//将回调置空
			mUploadMessage = null
		}

	//相册权限
	private val PERMISSION_PHOTO = arrayOf(
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE
	)

	//相机权限
	private val PERMISSION_CAMERA = arrayOf(
		Manifest.permission.CAMERA
	)

	//上传文件dialog
	private var uploadDialog: Dialog? = null
	/**
	 * Built once and reused. The photo button leads to the image capture-or-album choice, and the
	 * file button opens a GET_CONTENT picker for application types.
	 */
	private fun showUploadDialog() {
		if (uploadDialog == null) {
			// 创建底部弹窗
			val dialogView =
				DataBindingUtil.inflate<DialogUploadBinding>(layoutInflater, R.layout.dialog_upload, null, false)
			dialogView.tvPhoto.setOnClickListener {
				//选择图片
				showChooseModeDialog(SelectMimeType.ofImage())
				uploadDialog!!.dismiss()
			}
			dialogView.tvFile.setOnClickListener {
				val intent = Intent(Intent.ACTION_GET_CONTENT)
				intent.type = "application/*"
				showFileChooserResult.launch(intent)
				uploadDialog!!.dismiss()
			}
			dialogView.tvClose.setOnClickListener {
				//关闭调用js
				mUploadMessage?.onReceiveValue(null)
				mUploadMessage = null
				uploadDialog!!.dismiss()
			}
			uploadDialog = DialogUtils.getBottomDialog(mContext, dialogView, false)
		}
		uploadDialog!!.show()
	}

	private var chooseModeDialog: Dialog? = null
	/**
	 * Unlike the other dialogs, this one is rebuilt on every call, replacing the field, so the
	 * buttons always carry the current model. Its labels are swapped to capture and album.
	 */
	private fun showChooseModeDialog(model: Int) {
		val dialogView = DataBindingUtil.inflate<DialogUploadBinding>(layoutInflater, R.layout.dialog_upload, null, false)
		dialogView.tvPhoto.text = "拍摄"
		dialogView.tvFile.text = "相册"
		dialogView.tvPhoto.setOnClickListener {
			// Without the camera permission, only the camera hint dialog is shown.
			if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_CAMERA)) {
				showPermissionPhoto(1)
			} else {
				PictureSelectorUtil.cameraRecord(object : OnResultCallbackListener<LocalMedia> {
					override fun onResult(result: ArrayList<LocalMedia>) {
						// Applies the same path-to-Uri rule as the album launcher.
						val path = result[0].path
						if (path.isNullOrEmpty()) {
							mUploadMessage?.onReceiveValue(null)
						} else if (path.startsWith("/")) {
							mUploadMessage?.onReceiveValue(arrayOf(Uri.fromFile(File(path))))
						} else {
							mUploadMessage?.onReceiveValue(arrayOf(Uri.parse(path)))
						}
						mUploadMessage = null
					}

					override fun onCancel() {
						mUploadMessage?.onReceiveValue(null)
						mUploadMessage = null
					}
				}, this, model)
			}
			chooseModeDialog!!.dismiss()
		}
		dialogView.tvFile.setOnClickListener {
			if (!PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_PHOTO)) {
				showPermissionPhoto(0)
			} else {
				// The album result arrives in launcherResult's handler.
				PictureSelectorUtil.selectPhoto(launcherResult, this, model)
			}
			chooseModeDialog!!.dismiss()
		}
		dialogView.tvClose.setOnClickListener {
			//关闭调用js
			mUploadMessage?.onReceiveValue(null)
			mUploadMessage = null
			chooseModeDialog!!.dismiss()
		}
		chooseModeDialog = DialogUtils.getBottomDialog(mContext, dialogView, false)
		chooseModeDialog!!.show()
	}

	private fun cameraRecord() {
	}

	private fun selectPhoto() {
	}

	//h5请求系统资源回调（如访问摄像头，麦克风等）
	override fun onPermissionRequest(request: PermissionRequest?) {
		// Every camera, microphone or other resource request from a page is refused.
		request?.deny()
	}

	//请求存储权限
	private var permissionPhotoDialog: Dialog? = null
	/**
	 * Type 1 asks for the camera with code 7; any other type asks for storage with code 6. Both
	 * buttons answer the pending upload with null, so even after a grant the page must start the
	 * upload again.
	 */
	private fun showPermissionPhoto(type: Int) {
		val dialogView =
			DataBindingUtil.inflate<DialogPermissionBinding>(layoutInflater, R.layout.dialog_permission, null, false)
		if (type == 1) {
			dialogView.tvHint.text = "为了正常使用拍照服务、图片上传，请允许使用摄像头权限。你可以通过系统\"设置\"进行权限的管理"
		} else {
			dialogView.tvHint.text = "为了正常使用图片上传，请允许使用存储权限。你可以通过系统\"设置\"进行权限的管理"
		}
		dialogView.tvClean.setOnClickListener {
			//调用清除uploadMessage，回调js
			mUploadMessage?.onReceiveValue(null)
			mUploadMessage = null
			permissionPhotoDialog!!.dismiss()
		}
		dialogView.tvOk.setOnClickListener {
			if (type == 1) {
				//权限请求CODE7:相机权限
				ActivityCompat.requestPermissions(this, PERMISSION_CAMERA, 7)
			} else {
				//权限请求CODE6:存储权限
				ActivityCompat.requestPermissions(this, PERMISSION_PHOTO, 6)
			}
			mUploadMessage?.onReceiveValue(null)
			mUploadMessage = null
			permissionPhotoDialog!!.dismiss()
		}
		permissionPhotoDialog = DialogUtils.getCenterDialog(mContext, dialogView, 0.8, false)
		permissionPhotoDialog!!.show()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Only denied requests with codes 6 and 7 produce a toast; other codes and grants are
		// silent.
		if (!PermissionUtils.verifyPermissions(*grantResults)) {
			when (requestCode) {
				6 -> toast(this, "需要用到存储权限，请前往设置开启权限")
				7 -> toast(this, "需要用到摄像头权限，请前往设置开启权限")
			}
		}
	}

	//返回上一层
	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Back steps through the web view's history first, and only leaves the activity when there
		// is none.
		if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
			binding.webView.goBack()
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	fun onForeground() {
		// beforeTime is the value set by onBackground, or the text "null" if it was cleared by a
		// pause since then. afterTime is the current time.
		val switchInfo = mapOf(
			Pair("beforeSwitchUrl", nowUrl),
			Pair("beforeTime", appBackgroundTime.toString()),
			Pair("afterTime", System.currentTimeMillis().toString())
		).toMutableMap()
		val switchInfoJson = Gson().toJson(switchInfo)
		loge("switchProcess：$switchInfoJson", TAG)
		binding.webView.handleCallback("switchProcess", switchInfoJson)
	}

	fun onBackground() {
		// Marks the time for onForeground and stops onResume from reporting appToH5 until the next
		// pause clears it.
		appBackgroundTime = System.currentTimeMillis()
	}

	override fun getLayoutResId(): Int {
		return R.layout.activity_main_webview
	}
}
