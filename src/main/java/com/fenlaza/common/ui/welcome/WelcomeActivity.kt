/*
 * Runs the launch screen. It loads config through the view model, and only after that succeeds
 * does it check storage write permission and show a consent dialog. Consenting starts a one-second
 * timer that opens the main screen when logged in, else the login screen, then finishes. Denying
 * the permission or declining consent closes the screen at once, and onDestroy cancels any pending
 * timer.
 */
package com.fenlaza.common.ui.welcome

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.common.R
import com.fenlaza.common.autoservice.IAppService
import com.fenlaza.common.autoservice.ServiceLoaderUtils
import com.fenlaza.common.databinding.ActivityWelcomeBinding
import com.fenlaza.common.databinding.DialogWelcomeHintBinding
import com.fenlaza.common.login.LoginCodeActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 欢迎界面
 */
class WelcomeActivity : BaseVMActivity<ActivityWelcomeBinding>(), View.OnClickListener {

    /**
     * 获取布局
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_welcome
    }

    private val viewModel: WelcomeViewModel by viewModel()

    /**
     * The same array is used for both the check and the request, so grantResults in
     * onRequestPermissionsResult follows this order.
     */
    private val PERMISSION_SHOW = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * 初始化数据
     */
    override fun initData() {
        viewModel.getConfigUrls()
    }

    /**
     * liveData observe
     */
    override fun startObserve() {
        viewModel.uiState.observe(this) {
            // The permission check, then the consent dialog, runs only after the config loads
            // successfully. Errors are shown as a toast.
            it.isSuccess?.let {
                permission()
            }
            it.isError?.let { error -> toast(error) }
        }
    }

    /**
     * 权限
     */
    private fun permission() {
        if (!PermissionUtils.hasSelfPermissions(
                this@WelcomeActivity,
                *PERMISSION_SHOW
            )
        ) {
            // Request code 0 is never checked in onRequestPermissionsResult, which treats every
            // result as this request.
            ActivityCompat.requestPermissions(this@WelcomeActivity, PERMISSION_SHOW, 0)
        } else {
            showHint()
        }
    }

    /**
     * Assigned only in showHint; onClick dismisses it, so a consent click depends on showHint
     * having run first.
     */
    private lateinit var hintDialog: Dialog

    private fun showHint() {
        //弹窗
        val hintBinding =
            DataBindingUtil.inflate<DialogWelcomeHintBinding>(
                layoutInflater,
                R.layout.dialog_welcome_hint,
                null,
                false
            )
        hintDialog = DialogUtils.getCenterDialog(
            mContext,
            hintBinding,
            0.9,
            false
        )
        hintBinding.tvPrivacyPolicy.setOnClickListener(this)
        hintBinding.noConsent.setOnClickListener(this)
        hintBinding.consent.setOnClickListener(this)
        hintDialog.show()
    }

    /**
     * One-shot 1000 ms countdown with a 1000 ms interval, so onTick does nothing and only onFinish
     * acts.
     */
    private val timer = object : CountDownTimer(1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // If ServiceLoaderUtils.load returns null, the safe call skips navigation, yet finish
            // below still runs.
            if (BaseApplication.isLogin) {
                ServiceLoaderUtils.load(IAppService::class.java)
                    ?.startMainActivity(mContext, null)
            } else {
                this@WelcomeActivity.startActivity(Intent(this@WelcomeActivity, LoginCodeActivity::class.java))
            }
            this@WelcomeActivity.finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied permission closes the screen; granted, the consent dialog follows.
        if (!PermissionUtils.verifyPermissions(*grantResults)) {
            finish()
        } else {
            showHint()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvPrivacyPolicy -> {
            }

            R.id.noConsent -> finish()
            R.id.consent -> {
                // Navigation is deferred: the dialog closes now and the screen change happens a
                // second later in onFinish.
                timer.start()
                hintDialog.dismiss()
            }
        }
        // Runs after every branch, including the empty privacy-policy case and after finish on
        // noConsent.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so onFinish cannot start another screen after this activity is
        // destroyed.
        timer.cancel()
    }
}
