/*
 * Runs a phone-number login screen that starts in verification-code mode. Listeners on the phone,
 * code and password inputs and on the agreement checkbox copy their values into fields. Each
 * change re-runs contentChanged and changedGetCodeState, which enable or disable the login and
 * get-code controls. onClick sends those fields to the view model's getCode, loginCode or login,
 * or opens other screens. startObserve reacts to two view-model state streams: a sent code starts
 * a 60-second countdown, and a login success records the user for analytics, posts false on
 * LOGIN_OUT and finishes. onDestroy cancels the countdown and drops the spans.
 */
package com.fenlaza.common.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.color
import com.fenlaza.base.ext.drawable
import com.fenlaza.base.ext.isPhoneNumber
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.AndroidBug5497Workaround
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.R
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.autoservice.IAppService
import com.fenlaza.common.autoservice.ServiceLoaderUtils
import com.fenlaza.common.databinding.ActivityLoginCodeBinding
import com.fenlaza.common.login.viewmodel.LoginCodeViewModel
import com.fenlaza.common.widget.TextChangedListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 验证码登录
 */
class LoginCodeActivity : BaseVMActivity<ActivityLoginCodeBinding>(), View.OnClickListener {

    /**
     * Mirrors the agreement checkbox; while it is false, contentChanged keeps the login button
     * disabled in both modes.
     */
    private var isRead = false

    //手机号
    private var phone = ""

    //验证码
    private var code = ""

    //密码
    private var pwd = ""

    /**
     * Supplied by Koin; its uiStateCode and uiState streams are observed in startObserve.
     */
    private val viewModel: LoginCodeViewModel by viewModel()

    //true=验证码登录   false=密码登录
    private var isCodeLogin = true

    //从哪来的标识
    private var from = ""

    override fun getLayoutResId() = R.layout.activity_login_code

    override fun isDarkStatusBar() = true

    /**
     * Wires every listener before any input arrives, so the initial disabled states set below hold
     * until the user types.
     */
    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        StatusUtils.setStatusBarPadding(this, binding.root)

        binding.imgClose.setOnClickListener {
            finish()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // getStringExtra returns null when the extra is absent, and calling toString on a nullable
        // String then yields the text "null", not an empty string.
        from = (intent.getStringExtra("from") as String?).toString()

        // The lambda stores the phone text and re-evaluates both buttons, then returns an error
        // message or null. For example, "123" in code mode returns error_phone, and any text in
        // password mode returns null.
        binding.phoneLayout.contentChanged {
            phone = it
            contentChanged()
            changedGetCodeState()
            // Empty input shows no error.
            if (TextUtils.isEmpty(it)) return@contentChanged null
            if (isCodeLogin) if (!it.isPhoneNumber()) getString(R.string.error_phone) else null else null
        }

        // The code field has no validation; only its non-blank state matters, through
        // contentChanged.
        binding.edCode.addTextChangedListener(object : TextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                code = s.toString()
                contentChanged()
            }
        })

        // Length 6 to 16 inclusive returns null; 5 or 17 characters return error_pwd. The layout
        // is hidden at the end of initView.
        binding.pwdLayout.contentChanged {
            pwd = it
            contentChanged()
            when (it.length) {
                in 6..16 -> null
                else -> getString(R.string.error_pwd)
            }
        }

        // Toggling the checkbox immediately re-evaluates the login button.
        binding.rbRead.setOnCheckedChangeListener { buttonView, isChecked ->
            isRead = isChecked
            contentChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        binding.tvGetCode.setOnClickListener(this)
        binding.tvToPwdLogin.setOnClickListener(this)
        binding.tvForgetPwd.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)

        // onClick has no branch for this id, so a tap here only reaches the tracking call at the
        // end of onClick.
        binding.tvPrivacyPolicy.setOnClickListener(this)

        // Both controls start disabled; only the listeners above enable them.
        binding.tvGetCode.isEnabled = false
        binding.btnLogin.isEnabled = false

        // Any false on LOGIN_OUT closes this screen. This activity posts that same value after a
        // successful login, so every other observer of the key closes too.
        LiveDataBus.getInstance().with<Boolean>(Constant.LOGIN_OUT, Boolean::class.java).observe(this) {
            if (!it) finish()
        }

        binding.tvPrivacyPolicy.apply {
            val spannable = SpannableStringBuilder()
            val privacyPolicy = getString(R.string.privacy_policy)
            val read = getString(R.string.is_read)
            val protocol = getString(R.string.protocol) + "、"
            // The displayed text is read, then protocol with its separator, then privacyPolicy,
            // and the span offsets below depend on this order.
            spannable.append(read + protocol + privacyPolicy)
            // The end index drops one character so the agreement link stops before the trailing
            // "、"; with a 4-character read and a 3-character protocol the link covers indexes 4
            // to 5.
            spannable.setSpan(protocolClickableSpan, read.length, read.length + protocol.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            //隐私政策
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // ServiceLoaderUtils.load is null-checked, so when it returns null the tap
                    // opens nothing but is still tracked.
                    ServiceLoaderUtils.load(IAppService::class.java)?.startWebViewActivity(
                        mContext, CommonRepository.configUrl[Api.MAIN] + "Privacy"
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            }, read.length + protocol.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The color span runs from the end of read to the end of the text, so the separator is
            // colored too.
            spannable.setSpan(
                protocolColorSpan, read.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //变为斜体
            spannable.setSpan(
                StyleSpan(Typeface.ITALIC), read.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }

        binding.pwdLayout.visibility = View.GONE
        binding.tvForgetPwd.visibility = View.GONE

    }

    /**
     * Held in a nullable field so onDestroy can release it. It opens the "agreement" page under
     * the MAIN config URL.
     */
    var protocolClickableSpan: ClickableSpan? = object : ClickableSpan() {
        override fun onClick(widget: View) {
            ServiceLoaderUtils.load(IAppService::class.java)?.startWebViewActivity(mContext, CommonRepository.configUrl[Api.MAIN] + "agreement")
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Subclasses UnderlineSpan only to recolor text: the link range is drawn in the theme color
     * with underlining turned off.
     */
    var protocolColorSpan: UnderlineSpan? = object : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.theme)
            //不显示下划线
            ds.isUnderlineText = false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnLogin -> {
                // The Tiramisu branch uses the ApplicationInfoFlags overload. If metaData is null
                // or lacks BaiduMobAd_CHANNEL, the channel is 100, so it is sent as "100".
                val channel = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    true -> packageManager.getApplicationInfo(
                        packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    ).metaData
                    else -> packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                }?.run { getInt("BaiduMobAd_CHANNEL", 100) } ?: 100
                // isCodeLogin picks the endpoint: code login sends the code, password login sends
                // pwd.
                if (isCodeLogin) viewModel.loginCode(phone, code, channel.toString(), from)
                else viewModel.login(phone, pwd, channel.toString(), from)
            }

            R.id.tvGetCode -> {
                // The button is enabled only while phone passes isPhoneNumber, so this is reached
                // with a valid-looking number.
                viewModel.getCode(phone)
            }

            R.id.tvToPwdLogin -> {
                // Hands the typed phone and the from value to LoginActivity, then clears both the
                // field and the phone variable, while this screen stays open.
                startActivity(
                    Intent(this, LoginActivity::class.java)
                        .putExtra("phoneNumber", phone)
                        .putExtra("from", from)
                )

                binding.phoneLayout.setContent("")
                phone = ""
            }

            R.id.tvForgetPwd -> {
                startActivity(Intent(this, UpdatePwdActivity::class.java))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun startObserve() {
        // Carries both the code request and the code login; one state can trigger loading,
        // countdown, success and error handling in that order.
        viewModel.uiStateCode.observe(
            this
        ) {
            // 显示登录中
            if (it.isLoading) {
                showLoading()
            }
            if (it.getCodeSuccess) {
                // The timer field is never set to null, so the non-null assertion holds for the
                // activity's lifetime.
                timer!!.start()
                hiddenLoading()
            }
            // 显示登录成功
            if (it.isSuccess != null) {
                hiddenLoading()
                // 神策统计部分
                if (!BaseApplication.user!!.mobile.isNullOrEmpty()) {
                    SensorsDataAPI.sharedInstance().login(BaseApplication.user!!.golo_user_id.toString())
                    val properties = JSONObject()
                    properties.put("phone", BaseApplication.user!!.mobile)
                    SensorsDataAPI.sharedInstance().profileSet(properties)
                }
                //处理老版本的分享跳转
                if (BaseApplication.visitorPath != null) ServiceLoaderUtils.load(IAppService::class.java)?.startMainActivity(
                    mContext, null
                )

                // Posting false also closes other screens observing LOGIN_OUT.
                LiveDataBus.getInstance().with(Constant.LOGIN_OUT).value = false
                BaseApplication.fromVisitor = true
                finish()
            }
            // 显示异常消息
            it.isError?.let { msg ->
                hiddenLoading()
                // An error hides loading and toasts the message, independently of the flags
                // handled above.
                toast(msg)
            }

        }
        // 观察login的状态
        viewModel.uiState.observe(
            this
        ) {
            // 显示登录中
            if (it.isLoading) {
                showLoading()
            }
            // 显示登录成功
            if (it.isSuccess != null) {
                hiddenLoading()
                // 神策统计部分
                if (!BaseApplication.user!!.mobile.isNullOrEmpty()) {
                    // Same success flow as the code path, but it identifies the analytics user by
                    // id.
                    SensorsDataAPI.sharedInstance().login(BaseApplication.user!!.id.toString())
                    val properties = JSONObject()
                    properties.put("phone", BaseApplication.user!!.mobile)
                    SensorsDataAPI.sharedInstance().profileSet(properties)
                }
                //处理老版本的分享跳转
                if (BaseApplication.visitorPath != null) ServiceLoaderUtils.load(IAppService::class.java)?.startMainActivity(
                    mContext, null
                )

                LiveDataBus.getInstance().with(Constant.LOGIN_OUT).value = false
                BaseApplication.fromVisitor = true
                finish()
            }
            // 显示异常消息
            it.isError?.let { msg ->
                hiddenLoading()
                toast(msg)
            }

        }


    }


    /**
     * Runs 60 s and ticks every 1 s. A tick with 59999 ms left shows "59" followed by retry,
     * because integer division truncates.
     */
    private var timer: CountDownTimer? = object : CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetCode.text = "${millisUntilFinished / 1000}${getString(R.string.retry)}"
            // Re-disabled on every tick, so a phone edit during the countdown can re-enable the
            // button for at most about a second.
            binding.tvGetCode.isEnabled = false
        }

        override fun onFinish() {
            binding.tvGetCode.setText(R.string.get_captcha)
            // After the countdown, the button is enabled only if the current phone still passes
            // isPhoneNumber.
            changedGetCodeState()
        }
    }

    /**
     * Only checks that inputs are non-blank and the agreement is checked, not that the phone is
     * valid. Phone "12", code "1" and a checked box in code mode enable login.
     */
    private fun contentChanged() {
        if (isCodeLogin) {
            when {
                phone.isBlank() || code.isBlank() || !isRead -> {
                    binding.btnLogin.background = drawable(R.drawable.btn_gray)
                    binding.btnLogin.setTextColor(color(R.color.gray_2))
                    binding.btnLogin.isEnabled = false
                }

                else -> {
                    binding.btnLogin.background = drawable(R.drawable.btn)
                    binding.btnLogin.setTextColor(color(R.color.white))
                    binding.btnLogin.isEnabled = true
                }
            }
        } else {
            when {
                phone.isBlank() || pwd.isBlank() || !isRead -> {
                    binding.btnLogin.background = drawable(R.drawable.btn_gray)
                    binding.btnLogin.setTextColor(color(R.color.gray_2))
                    binding.btnLogin.isEnabled = false
                }

                else -> {
                    binding.btnLogin.background = drawable(R.drawable.btn)
                    binding.btnLogin.setTextColor(color(R.color.white))
                    binding.btnLogin.isEnabled = true
                }
            }
        }
    }

    /**
     * Enables get-code solely from phone validity; the countdown state is not consulted here.
     */
    private fun changedGetCodeState() {
        when (phone.isPhoneNumber()) {
            true -> {
                binding.tvGetCode.setTextColor(color(R.color.gray_2))
                binding.tvGetCode.isEnabled = true
            }

            else -> {
                binding.tvGetCode.setTextColor(color(R.color.gray_c3))
                binding.tvGetCode.isEnabled = false
            }
        }
    }

    /**
     * Back finishes this activity directly and returns true, so the default back handling does not
     * run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()

            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Nulling the spans and cancelling the timer stops them from touching the activity after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        protocolClickableSpan = null
        protocolColorSpan = null
        timer?.cancel()
    }

}
