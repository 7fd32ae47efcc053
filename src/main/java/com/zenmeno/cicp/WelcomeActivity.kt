/*
 * Runs the launch screen, which shows a privacy-consent dialog on first launch and, once consent
 * is given, starts push, location and analytics setup, a three-second skip countdown and a config
 * fetch. The countdown end, the skip button and the view model's config result all lead to the
 * main screen, and they coordinate through three flags: isConfigLoaded, toMain and
 * getConfigUrlsError. Whichever of the countdown and the config result finishes first records its
 * state, and the other one performs the navigation. A config failure sets getConfigUrlsError, so
 * the next countdown end or skip tap fetches again.
 */
package com.zenmeno.cicp

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.baidu.location.LocationClient
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.bean.ScenvironmentInfo
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.autoservice.IAppService
import com.fenlaza.common.autoservice.ServiceLoaderUtils
import com.fenlaza.common.databinding.ActivityWelcomeBinding
import com.fenlaza.common.databinding.DialogWelcomeHintBinding
import com.fenlaza.common.ui.welcome.WelcomeViewModel
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI.AutoTrackEventType
import com.sensorsdata.analytics.android.sdk.util.Base64Coder
import com.sensorsdata.analytics.android.sdk.util.DeviceUtils
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.TimeZone

class WelcomeActivity : BaseVMActivity<ActivityWelcomeBinding>(), View.OnClickListener {

    /**
     * Counts down 3000 ms in 1000 ms steps. The label shows whole seconds left, truncated, so 2400
     * ms remaining shows as "2s". The timer is only started from startAfterConsent, so it never
     * runs while the consent dialog is open.
     */
    private var timer: CountDownTimer? = object : CountDownTimer(3000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            binding.tvFinish.text = "${millisUntilFinished / 1000}s 跳过"
        }

        override fun onFinish() {
            // If the config is not loaded yet, toMain tells the observer in startObserve to
            // navigate as soon as a success arrives. A fetch is reissued only when the previous
            // one failed, which avoids duplicate requests while one is still pending.
            if (isConfigLoaded) {
                ServiceLoaderUtils.load(IAppService::class.java)
                    ?.startMainActivity(mContext , intent.getStringExtra("page"))
                finish()
            } else {
                toMain = true
                if(getConfigUrlsError){
                    viewModel.getConfigUrls()
                }
            }
        }
    }
    /**
     * Set only by a successful config result that arrives while toMain is false.
     */
    private var isConfigLoaded = false
    /**
     * Set by a failed config result and cleared by a successful one; it decides whether a
     * countdown end or a skip tap refetches.
     */
    private var getConfigUrlsError = false
    /**
     * True once the user should leave this screen, whether from a countdown end, a skip tap or an
     * environment switch, so the next successful config result navigates immediately.
     */
    private var toMain = false
    private val viewModel: WelcomeViewModel by viewModel()

    override fun initView() {
        if (BaseApplication.notificationUrl.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, "xgscheme://com.zenmeno.cicp.push/notify_detail?jump_url=${BaseApplication.notificationUrl}".toUri()))
            // A clicked notification's link opens once.
            BaseApplication.notificationUrl = ""
            finish()
        }
        isFirst()
        binding.tvFormal.setOnClickListener(this)
        binding.tvTest.setOnClickListener(this)
        binding.tvFinish.setOnClickListener(this)
        if (BaseApplication.welcome_image_abs.isNotEmpty()) {
            // The GIF decoder is chosen by whether welcome_image contains ".gif", while the image
            // actually loaded is welcome_image_abs.
            if (BaseApplication.welcome_image.contains(".gif")) {
                Glide.with(mContext).asGif().load(BaseApplication.welcome_image_abs).into(binding.imgWelcome)
            } else {
                Glide.with(mContext).load(BaseApplication.welcome_image_abs).into(binding.imgWelcome)
            }
        }
        binding.imgWelcome.setOnClickListener {
            // Tapping the welcome image opens its link through the same deep-link scheme that
            // notifications use, but only when a link is configured.
            if (BaseApplication.welcome_h5_url.isNotEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, "xgscheme://com.zenmeno.cicp.push/notify_detail?jump_url=${BaseApplication.welcome_h5_url}".toUri()))
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns the default zone's ID string, not an offset.
     */
    private fun getCurrentTimeZone(): String {
        val tz = TimeZone.getDefault()

        return tz.id
    }

    /**
     * Formats a millisecond offset as sign, two-digit hours and two-digit minutes. For example,
     * 19800000 ms is 330 minutes, which gives "GMT+05:30". For -12600000 ms, -210/60 is -3 and
     * -210%60 is -30, and after abs() this gives "GMT-03:30". Zero counts as "+".
     */
    private fun createGmOffset(includeGmt: Boolean, includeMinuteSdparator: Boolean, offsetMillis: Int): String {
        val offsetMinutes = offsetMillis / 60000
        val sign: Int
        if (offsetMillis >= 0) {
            sign = '+'.toInt()
        } else {
            sign = '-'.toInt()
        }
        val builder = StringBuilder(9)
        if (includeGmt) {
            builder.append("GMT")
        }
        builder.append(sign.toChar())
        appendNumber(builder, 2, Math.abs(offsetMinutes / 60))
        if (includeMinuteSdparator) {
            builder.append(':')
        }
        appendNumber(builder, 2, Math.abs(offsetMinutes % 60))
        return builder.toString()
    }

    /**
     * Left-pads value with zeros to count digits. If the number is already longer than count, the
     * range is empty and nothing is padded or cut, so 123 with count 2 stays "123".
     */
    private fun appendNumber(builder: StringBuilder, count: Int, value: Int) {
        val string = value.toString()
        for (i in 0 until count - string.length) {
            builder.append('0')
        }
        builder.append(string)
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
            // isSuccess and isError are nullable, so a state carrying only one of them runs only
            // that branch.
            it.isSuccess?.apply {
                if (toMain) {
                    ServiceLoaderUtils.load(IAppService::class.java)
                        ?.startMainActivity(mContext , intent.getStringExtra("page"))
                    finish()
                } else {
                    isConfigLoaded = true
                }
                getConfigUrlsError = false
            }
            it.isError?.apply {
                // Records the failure so the next countdown end or skip tap calls getConfigUrls
                // again.
                toast(this)
                getConfigUrlsError = true
            }
        }

    }

    /**
     * Everything after consent happens here in this order. The analytics SDK must be started with
     * startWithConfigOptions before sharedInstance() is used below to register properties and
     * auto-tracking. The config fetch is issued last.
     */
    private fun startAfterConsent() {
        timer?.start()
        AppApplication.initPush()
        AppApplication.initWorkManager()
        //信鸽推送
        XGPushManager.registerPush(BaseApplication.sApplication)
        XGPushConfig.enableOtherPush(BaseApplication.sApplication, true)
        LocationClient.setAgreePrivacy(true)
        // 获取 SAConfigOptions 对象
        val saConfigOptions = SAConfigOptions("https://data.example/sa?project=production")
        // 关闭日志
        saConfigOptions.enableLog(false)
        // 开启 H5 打通
        saConfigOptions.enableJavaScriptBridge(true)
        // 自动添加渠道回调事件
        saConfigOptions.enableAutoAddChannelCallbackEvent(true)
        // 初始化 SDK
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions)

        //是否是鸿蒙系统
        val manufacturer = DeviceUtils.getManufacturer()
        val model = DeviceUtils.getModel()
        val os = if (!DeviceUtils.getHarmonyOSVersion().isNullOrBlank())
            "HarmonyOS" else "Android"
        val osVersion = if (!DeviceUtils.getHarmonyOSVersion().isNullOrBlank())
            DeviceUtils.getHarmonyOSVersion() else DeviceUtils.getOS()
        // Manufacturer, model, OS name and version, and the identifier feed both the stored
        // environment string and the analytics super properties.
        val identifier = SensorsDataUtils.getIdentifier(mContext)

        val scenvironmentInfo = ScenvironmentInfo(manufacturer, model, os, osVersion, identifier)
        val scenvironment = Gson().toJson(scenvironmentInfo)
        // The Base64-encoded JSON is written only when nothing is stored yet, so a value from an
        // earlier launch is kept.
        if (BaseApplication.scenvironment.isNullOrBlank()) {


            BaseApplication.scenvironment =
                Base64Coder.encodeString(scenvironment)
        }

        val properties = JSONObject().apply {
            put("platform_type", "示例app")
            put("repair_shop_name", "")
            put("manufacturer_in_app", manufacturer)
            put("model_in_app", model)
            put("os_in_app", os)
            put("os_version_in_app", osVersion)
            put("device_id_in_app", identifier)
        }
        SensorsDataAPI.sharedInstance()
                .registerSuperProperties(properties)

        // 自动采集的事件：启动、退到后台、浏览页面、控件点击

        val events: MutableList<AutoTrackEventType> = ArrayList()
        events.add(AutoTrackEventType.APP_START)
        events.add(AutoTrackEventType.APP_END)
        events.add(AutoTrackEventType.APP_VIEW_SCREEN)
        events.add(AutoTrackEventType.APP_CLICK)

        SensorsDataAPI.sharedInstance()
                .enableAutoTrack(events)


        viewModel.getConfigUrls()
    }

    private fun isFirst() {
        // isFirst is cleared only by the consent click. A user who declines sees the dialog again
        // on the next launch.
        if (!BaseApplication.isFirst) startAfterConsent() else showHint()
    }

    /**
     * Initialized only in showHint. consent and noConsent are the only clicks that touch it, and
     * they come from that dialog.
     */
    private lateinit var hintDialog: Dialog
    //弹窗同意政策
    private fun showHint() {
        val view: DialogWelcomeHintBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_welcome_hint, null, false)
        hintDialog = DialogUtils.getCenterDialog(mContext, view, 0.9, false)
        view.noConsent.setOnClickListener(this)
        view.consent.setOnClickListener(this)
        var startText = getString(R.string.look_hint)
        val sureText = getString(R.string.privacy_policy) + "、"
        val protocolText = getString(R.string.protocol)
        val builder = SpannableStringBuilder()
        builder.append(startText + sureText + protocolText)
        // 为前面提到的被截断文本加点击链接事件
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse("${Constant.BASEURL}/addons/litestore#/Privacy")
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

        }, startText.length, startText.length + sureText.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // 为前面提到的被截断文本加点击链接事件
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse("${Constant.BASEURL}/addons/litestore#/agreement")
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

        }, startText.length + sureText.length, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // This overrides the paint so both links take the theme color and lose the default
        // underline that ClickableSpan would otherwise draw.
        builder.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.theme))
                ds.isUnderlineText = false
            }

        }, startText.length, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.ITALIC), startText.length, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        view.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        view.tvPrivacyPolicy.text = builder
        hintDialog.show()
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Switching environments clears the login state and repoints both base URLs before
            // fetching config. With toMain set, a successful result navigates straight to the main
            // screen.
            R.id.tvTest -> {
                BaseApplication.isLogin = false
                BaseApplication.user = null
                BaseApplication.userJson = ""
                BaseApplication.baseurl = "https://portal-test.example/"
                Constant.BASEURL = "https://portal-test.example/"
                toMain = true
                viewModel.getConfigUrls()
                toast(getString(R.string.test_environment))
            }
            R.id.tvFormal -> {
                BaseApplication.isLogin = false
                BaseApplication.user = null
                BaseApplication.userJson = ""
                BaseApplication.baseurl = "https://portal.example/"
                Constant.BASEURL = "https://portal.example/"
                toMain = true
                viewModel.getConfigUrls()
                toast(getString(R.string.official_environment))
            }
            R.id.consent -> {
                // Persisting the flag before startAfterConsent means later launches skip the
                // dialog.
                BaseApplication.isFirst = false
                hintDialog.dismiss()
                startAfterConsent()
            }
            R.id.noConsent -> {
                // Declining closes the app screen without starting any SDK or the countdown.
                hintDialog.dismiss()
                finish()
            }
            R.id.tvPrivacyPolicy -> {
                startActivity(Intent(this, WebViewActivity::class.java).putExtra("webview_url" ,
                        "${Constant.BASEURL}/addons/litestore#/Privacy"))
            }
            // A skip tap behaves like the countdown ending: it navigates right away only if config
            // is loaded. Otherwise it defers navigation to the observer and retries the fetch only
            // after a failure.
            R.id.tv_finish -> {
                if (isConfigLoaded) {
                    ServiceLoaderUtils.load(IAppService::class.java)
                        ?.startMainActivity(mContext , intent.getStringExtra("page"))
                    finish()
                } else {
                    toMain = true
                    toast("下发配置加载中...")
                    if (getConfigUrlsError){
                        viewModel.getConfigUrls()
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Cancelling the timer stops onFinish from navigating or fetching after this screen is gone,
     * and setting it to null drops the reference to the anonymous timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    override fun getLayoutResId() = R.layout.activity_welcome

    override fun initData() {
    }

}
