package com.zenmeno.cicp.ui.webview

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.webview.WebViewCallBack
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.PayInfo
import com.zenmeno.cicp.databinding.ActivityMainWebviewBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.tpnspush.BadgerUtils
import com.zenmeno.cicp.tpnspush.RomUtils
import com.zenmeno.cicp.ui.message.UpdateManager
import com.zenmeno.cicp.ui.scanQrcodeLogin.MultiDeviceActivity
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.launch
import java.io.Serializable

class MainActivity : BaseVMActivity<ActivityMainWebviewBinding>(), WebViewCallBack,
    View.OnClickListener {

    private var timer: CountDownTimer? = null
    private var mScanQRCodeParamsMap = mapOf<String, String>()
    private lateinit var api: IWXAPI
    private var bindDialog: Dialog? = null
    private lateinit var layout: DialogBindPhoneBinding
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires. The callback is empty, so whatever MultiDeviceActivity returns is
     * ignored.
     */
    private val selectDeviceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun startObserve() {
        viewModel.getMainBottomMenu.observe(this) { uiState ->
            uiState.isSuccess?.let {
                // The page is loaded on error as well as success, so a failed menu request never
                // blocks the main view.
                initLoadView()
            }
            uiState.isError?.let {
                initLoadView()
            }
        }
        viewModel.versionLatest.observe(this) { uiState ->
            uiState.isSuccess?.let {
                // The update hint is shown only when url, remark and vision_no are all non-empty;
                // is_force is passed through unchecked.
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
                uiState.alipay?.let {
                    // Runs in lifecycleScope, so the payment call is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        payWithAlipay(
                            this@MainActivity,
                            it
                        )
                    }
                }
                uiState.wxPaySuccess?.let {
                    hiddenLoading()
                    // The WeChat payload is a JSON string whose fields are copied one by one into
                    // PayReq. api is lateinit and must be initialised before this runs.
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
                if (it.need_bind == 1) {
                    showDialog()
                }
            }
        }
        viewModel.getCodeState.observe(this) { uiState ->
            if (uiState.isLoading) showLoading()
            if (uiState.getCodeSuccess) {
                // timer must already be set when a code request succeeds, or this throws.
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
                // Requires a logged-in user and an open bind dialog. The new number is persisted
                // as JSON and posted on the USER bus so other observers see it.
                val user = BaseApplication.user!!
                user.mobile = layout.edPhone.text.toString()
                bindDialog!!.dismiss()
                val s = Gson().toJson(user)
                BaseApplication.setUserJson(s)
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
                // A zero total or an empty list both count as no devices.
                if (it.total == 0 || it.lists.isEmpty()) {
                    toast("暂无设备数据")
                } else {
                    // Either count being 1 opens scan login directly. A missing map key becomes
                    // the text "null", because null.toString() returns "null".
                    if (it.total == 1 || it.lists.size == 1) {
                        startActivity<ScanQrcodeLoginActivity>(
                            "timestamp" to mScanQRCodeParamsMap["timestamp"].toString(),
                            "unique" to mScanQRCodeParamsMap["unique"].toString(),
                            "goods_name" to mScanQRCodeParamsMap["goods_name"].toString(),
                        )
                    } else {
                        val intent = Intent(this@MainActivity, MultiDeviceActivity::class.java)
                        // The whole result is cast to Serializable; this throws ClassCastException
                        // if its type does not implement it.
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
                AppApplication.setBadgeCount(it.un_read_total.toInt())
                // The app badge is always set; the ROM-specific badges are checked independently.
                if (RomUtils.isHuawei()) BadgerUtils.setHuaweiBadge(mContext, it.un_read_total.toInt())
                if (RomUtils.isVivo()) BadgerUtils.setVivoBadge(mContext, it.un_read_total.toInt())
                if (RomUtils.isXiaomi()) BadgerUtils.setNotificationBadge(mContext, it.un_read_total.toInt())
            }
        }
    }




}
