/*
 * Phone-and-password login screen that signs the user in and closes once login succeeds. initView
 * wires the inputs, the agreement checkbox and a clickable agreement/privacy text, and every input
 * change goes through contentChanged, which decides whether the login button is usable. Tapping
 * login reads a channel number from manifest metadata and sends it with phone, password and the
 * "from" extra to LoginViewModel.login. startObserve then reacts to uiState: it shows loading,
 * runs the success steps and finishes, or toasts the error.
 */
package com.fenlaza.common.login

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.color
import com.fenlaza.base.ext.drawable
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
import com.fenlaza.common.databinding.ActivityLoginBinding
import com.fenlaza.common.login.viewmodel.LoginViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseVMActivity<ActivityLoginBinding>(), View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.activity_login

    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    /**
     * Resolved through Koin's viewModel delegate on first access, so it is ready by the time
     * initView or startObserve uses it.
     */
    private val viewModel by viewModel<LoginViewModel>()
    private var from = ""
    private var phone = ""
    private var pwd = ""
    private var isRead = false
    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        StatusUtils.setStatusBarPadding(mContext, binding.root)
        binding.imgClose.setOnClickListener {
            finish()
        }
        binding.tvForgetPwd.setOnClickListener(this)
        binding.tvLoginCode.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
        // Starts disabled because phone and pwd are still empty; afterwards only contentChanged
        // toggles it.
        binding.btnLogin.isEnabled = false
        // When the extra is absent, getStringExtra gives null and Kotlin's nullable toString turns
        // it into the text "null", which is then passed to login as from.
        from = (intent.getStringExtra("from") as String?).toString()
        binding.phoneLayout.contentChanged {
            phone = it
            contentChanged()
            null
        }
        val phoneNumber = intent.getStringExtra("phoneNumber")
        if (phoneNumber != null) {
            binding.phoneLayout.setContent(phoneNumber)
        }
        // The lambda's return value is an error text for out-of-range passwords and null
        // otherwise, while the phone lambda always returns null.
        binding.pwdLayout.contentChanged {
            pwd = it
            contentChanged()
            // The range is inclusive: a 6- or 16-character password returns null, a 5-character
            // one returns the error_pwd text. contentChanged only checks for blank, so a short
            // password still enables the button.
            when (it.length) {
                in 6..16 -> {
                    null
                }

                else -> getString(R.string.error_pwd)
            }
        }


        binding.rbRead.setOnCheckedChangeListener { buttonView, isChecked ->
            isRead = isChecked
            contentChanged()
        }

        // 登录成功修改登录状态值为false，相当于关闭所有该通道的接收
        LiveDataBus.getInstance().with(Constant.LOGIN_OUT, Boolean::class.java)
            .observe(this) {
                // Reacts only to false; a posted true leaves this screen open. The observer is
                // tied to this activity's lifecycle.
                if (!it)
                    finish()
            }

        val spannable = SpannableStringBuilder()
        val read = getString(R.string.is_read)
        // The "、" separator is part of protocol, so the span offsets below must account for it.
        val protocol = getString(R.string.protocol) + "、"
        val privacyPolicy = getString(R.string.privacy_policy)

        spannable.append(read + protocol + privacyPolicy)
        // setSpan's end index is exclusive. With read of 5 chars and protocol of 5 (including
        // "、"), this span covers indices 5..8 and leaves the separator at 9 out of the agreement
        // link.
        spannable.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                //用户协议
                ServiceLoaderUtils.load(IAppService::class.java)?.startWebViewActivity(
                    mContext,
                    CommonRepository.configUrl[Api.MAIN] + "agreement",
                )
            }
        }, read.length, read.length + protocol.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Starts right after the separator and runs to the end, so only the privacy policy text
        // opens the "Privacy" page.
        spannable.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                //隐私政策
                ServiceLoaderUtils.load(IAppService::class.java)?.startWebViewActivity(
                    mContext,
                    CommonRepository.configUrl[Api.MAIN] + "Privacy"
                )
            }
        }, read.length + protocol.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Colors the whole link region, separator included, with the theme color and asks for no
        // underline.
        spannable.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.theme)
                ds.isUnderlineText = false
            }
        }, read.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.ITALIC), read.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyPolicy.text = spannable
    }

    private fun contentChanged() {
        // The button is enabled only when all three hold: phone not blank, password not blank and
        // the agreement ticked; each of the three listeners calls this after updating its own
        // field.
        if (phone.isBlank() || pwd.isBlank() || !isRead) {
            binding.btnLogin.background = drawable(R.drawable.btn_gray)
            binding.btnLogin.setTextColor(color(R.color.gray_2))
            binding.btnLogin.isEnabled = false
        } else {
            binding.btnLogin.background = drawable(R.drawable.btn)
            binding.btnLogin.setTextColor(color(R.color.white))
            binding.btnLogin.isEnabled = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvForgetPwd -> {
                //忘记密码
                startActivity(Intent(this, UpdatePwdActivity::class.java))
            }
            R.id.tvLoginCode -> {
                //关闭登录页
                finish()
            }
            R.id.btnLogin -> {
                val appInfo: ApplicationInfo
                // On API 33+ the ApplicationInfoFlags overload is used; older versions take the
                // int flag. Both request meta-data so metaData is filled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appInfo = packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    appInfo = packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                }
                // Falls back to 100 when the app has no meta-data or the key is missing.
                // Bundle.getInt also returns the default for a non-int value. It is sent as a
                // string, e.g. "100".
                val channel: Int = appInfo.metaData?.getInt("BaiduMobAd_CHANNEL", 100) ?: 100
                viewModel.login(phone, pwd, channel.toString(), from)
            }
        }
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
            // isLoading, isSuccess and isError are checked independently, so a single state can
            // trigger more than one branch.
            when {
                it.isLoading -> {
                    showLoading()
                }
            }

            it.isSuccess?.let {
                hiddenLoading()
                // Sensors is told about the login only when the user has a mobile number.
                // golo_user_id becomes the login ID and the number is stored as the "phone"
                // profile property.
                if (!BaseApplication.user!!.mobile.isNullOrEmpty()) {
                    SensorsDataAPI.sharedInstance().login(BaseApplication.user!!.golo_user_id.toString())

                    val obj = JSONObject()
                    obj.put("phone", BaseApplication.user!!.mobile)
                    SensorsDataAPI.sharedInstance().profileSet(obj)
                }
                // When visitorPath is set, the main activity is started before this screen closes.
                if (BaseApplication.visitorPath != null) {
                    val appService = ServiceLoaderUtils.load(IAppService::class.java)
                    appService?.startMainActivity(mContext, null)
                }
                // Posting false also reaches the LOGIN_OUT observer set in initView, and any other
                // screen observing that channel.
                LiveDataBus.getInstance().with(Constant.LOGIN_OUT).value = false
                // Set on every successful login, whether or not visitorPath was present.
                BaseApplication.fromVisitor=true
                finish()
            }

            it.isError?.let {
                hiddenLoading()
                // The isError value itself is shown as the toast text after loading is hidden.
                toast(it)
            }
        }
    }
}
