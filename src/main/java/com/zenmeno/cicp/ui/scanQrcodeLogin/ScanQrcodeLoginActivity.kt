/*
 * Shows a scan-to-login request and sends the user's answer through
 * ScanQrcodeLoginViewModel.scanQrcodeLogin, passing unique, timestamp and the optional ccid read
 * from the intent. initData sends one call with code 1002 when the screen opens. The login and
 * reject handlers set isAnswered and send 1000 or 1003. The uiState observer closes the screen
 * only on a successful response that follows an answer, and it toasts any error.
 */
package com.zenmeno.cicp.ui.scanQrcodeLogin

import android.view.View
import androidx.lifecycle.Observer
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityScanQrcodeLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanQrcodeLoginActivity : BaseVMActivity<ActivityScanQrcodeLoginBinding>() {

    private val viewModel by viewModel<ScanQrcodeLoginViewModel>()

    lateinit var unique: String
    lateinit var timestamp: String
    /**
     * Stays null unless the intent carries cc_id.
     */
    var ccid: String? = null
    private var isAnswered: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_scan_qrcode_login
    }

    override fun initView() {
        binding.myTitle.onClose {
            this@ScanQrcodeLoginActivity.finish()
        }
    }

    override fun initData() {
        // toString turns a missing extra into the text "null", so both lateinit fields are always
        // set before the calls below use them.
        unique = intent.getStringExtra("unique").toString()
        timestamp = intent.getStringExtra("timestamp").toString()
        loge("timestamp ${timestamp}", TAG)
        if (intent.hasExtra("cc_id")) {
            ccid = intent.getStringExtra("cc_id")
        }
        // Sent as soon as the data loads; isAnswered is still false, so a success here keeps the
        // screen open.
        viewModel.scanQrcodeLogin("1002", unique, timestamp, ccid)
        // A missing goods_name is concatenated as "null".
        binding.tvName.text = intent.getStringExtra("goods_name")+"申请使用您的示例 APP账号信息"
    }

    /**
     * 允许登录
     */
    fun login(v: View) {
        isAnswered = true
        viewModel.scanQrcodeLogin("1000", unique, timestamp, ccid)
    }

    /**
     * 拒绝登录
     */
    fun reject(v: View) {
        isAnswered = true
        viewModel.scanQrcodeLogin("1003", unique, timestamp, ccid)
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, Observer { uiModel ->
            if (uiModel.isLoading) {
                showLoading()
            }
            uiModel.isSuccess?.let { success ->
                hiddenLoading()
                if (success && isAnswered) {
                    finish()
                }
            }
            uiModel.isError?.let { string ->
                hiddenLoading()
                toast(string)
            }
        })
    }
}
