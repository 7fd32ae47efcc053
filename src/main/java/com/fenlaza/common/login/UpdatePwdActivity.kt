/*
 * A password-reset screen that collects a phone number, SMS code, new password and its
 * confirmation, and enables its buttons only when those inputs allow. Each input listener stores
 * its text in a field and re-runs the button-state checks. Clicks go to the view model, and the
 * activity observes its uiState to show loading, start the 60-second resend countdown, show errors
 * or close. When launched with fromType 1, the phone is fixed to the stored user's number, and a
 * successful change clears the global login state.
 */
package com.fenlaza.common.login

import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import androidx.lifecycle.Observer
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.color
import com.fenlaza.base.ext.drawable
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.isPhoneNumber
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.AndroidBug5497Workaround
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.R
import com.fenlaza.common.databinding.ActivityUpdatePwdBinding
import com.fenlaza.common.login.viewmodel.UpdatePwdViewModel
import com.fenlaza.common.widget.TextChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdatePwdActivity : BaseVMActivity<ActivityUpdatePwdBinding>(), View.OnClickListener {
    private val viewModel: UpdatePwdViewModel by viewModel()
    private var phone = ""
    private var code = ""
    private var newPwd = ""
    private var pwdAgain = ""
    private var fromType = 0
    override fun getLayoutResId(): Int = R.layout.activity_update_pwd

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        StatusUtils.setStatusBarPadding(this, binding.root)
        binding.imgClose.setOnClickListener {
            this.finish()
        }
        // The lambda returns null for a valid number or an error string otherwise, after updating
        // both button states.
        binding.phoneLayout.contentChanged {
            phone = it
            contentChanged()
            changedGetCodeState()
            if (it.isPhoneNumber()) null else this@UpdatePwdActivity.getString(R.string.error_phone)

        }
        binding.newPwdLayout.contentChanged {
            newPwd = it
            contentChanged()
            // Lengths 6 to 16 inclusive pass: a 5-character entry returns the error string, and a
            // 16-character one returns null.
            if (it.length in 6..16) null else this@UpdatePwdActivity.getString(R.string.error_pwd)
        }
        binding.pwdLayout.contentChanged {
            pwdAgain = it
            contentChanged()
            if (it.length in 6..16) null else this@UpdatePwdActivity.getString(R.string.error_pwd)
        }
        // The code field is not validated; only its being non-blank matters for the submit button.
        binding.edCode.addTextChangedListener(object : TextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                code = s.toString()
                contentChanged()
            }
        })
        binding.tvGetCode.setOnClickListener(this)
        // Both buttons start disabled. Get-code is enabled only by changedGetCodeState once the
        // phone is a valid number.
        binding.tvGetCode.isEnabled = false
        binding.btnLogin.setOnClickListener(this)
        binding.btnLogin.isEnabled = false
        fromType = intent.getIntExtra("fromType", 0)
        if (fromType == 1) {
            // Logged-in user: the phone number is fixed to the account's one
            val user = BaseApplication.user
            binding.phoneLayout.isNotEdit(user!!.mobile)
            phone = user.mobile

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvGetCode -> {
                viewModel.getCode(phone)
            }
            R.id.btnLogin -> {
                // The confirmation must match exactly, and only newPwd is sent.
                if (pwdAgain == newPwd) {
                    viewModel.updatePwd(phone, code, newPwd)
                } else {
                    toast(R.string.pwd_vary)
                }
            }
        }
    }

    /**
     * This checks only that all four fields are non-blank, so whitespace-only text counts as
     * empty; length and format rules are not rechecked here.
     */
    private fun contentChanged() {
        if (phone.isNotBlank() && code.isNotBlank() && pwdAgain.isNotBlank() && newPwd.isNotBlank()) {
            binding.btnLogin.background = drawable(R.drawable.btn)
            binding.btnLogin.setTextColor(color(R.color.white))
            binding.btnLogin.isEnabled = true
        } else {
            binding.btnLogin.background = drawable(R.drawable.btn_gray)
            binding.btnLogin.setTextColor(color(R.color.gray_2))
            binding.btnLogin.isEnabled = false
        }
    }

    private fun changedGetCodeState() {
        if (phone.isPhoneNumber()) {
            binding.tvGetCode.setTextColor(color(R.color.gray_2))
            binding.tvGetCode.isEnabled = true
        } else {
            binding.tvGetCode.setTextColor(color(R.color.gray_c3))
            binding.tvGetCode.isEnabled = false
        }
    }

    // 60-second countdown before another code can be requested
    private val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // The timer runs 60000 ms and ticks every 1000 ms. Integer division gives whole seconds,
        // so 59999 ms shows 59, and the button stays disabled on each tick.
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetCode.text = (millisUntilFinished / 1000).toString() + getText(R.string.retry)
            binding.tvGetCode.isEnabled = false
        }

        // Restores the label and re-evaluates the phone, so the button is re-enabled only if the
        // number is still valid.
        override fun onFinish() {
            binding.tvGetCode.setText(R.string.get_captcha)
            changedGetCodeState()
        }
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, Observer {

            // The flags are checked independently, so a single emission could run several
            // branches.
            if (it.isLoading) {
                showLoading()
            }
            if (it.getCodeSuccess) {
                hiddenLoading()
                timer.start()
            }
            if (it.updatePwdSuccess) {
                hiddenLoading()
                // For fromType 1, the login flag, the user and userJson are all reset before
                // closing.
                if (fromType == 1) {
                    BaseApplication.isLogin = false
                    BaseApplication.user = null
                    BaseApplication.userJson = ""
                }
                finish()
            }
            it.isError?.let {
                hiddenLoading()
                toast(it)
            }
        })

    }

    /**
     * Cancelling keeps any pending ticks from touching the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
