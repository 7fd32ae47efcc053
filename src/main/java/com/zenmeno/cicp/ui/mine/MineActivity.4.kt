package com.zenmeno.cicp.ui.mine

import android.content.Intent
import android.view.View
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.LoginCodeActivity
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.ui.message.MessageActivity
import com.zenmeno.cicp.ui.minedetail.MineDetailActivity
import com.zenmeno.cicp.ui.setting.SettingActivity
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, and only
     * the logged-in branches read it.
     */
    lateinit var commonRepository: CommonRepository

    //可用余额
    private var balance: String? = null

    //信用额度
    private var credit: String? = null

    // Routes each clicked view to its screen; without login only the settings screen is reachable.
    override fun onClick(v: View) {
        if (BaseApplication.isLogin()) {
            // Logged in, an id not listed here does nothing apart from tracking.
            when (v.id) {
                R.id.wallet_layout -> {
                    startActivity(
                        Intent(
                            this, WebViewActivity::class.java
                        ).putExtra(
                            "webview_url",
                            commonRepository.getUrl(Constant.CICP_WALLET)
                        )
                    )
                }
                R.id.tvAllOrder -> {
                    startActivity(
                        Intent(
                            this, WebViewActivity::class.java
                        ).putExtra(
                            "webview_url", commonRepository.getUrl(Constant.ORDERLIST) + 0 + "&app=1"
                        )
                    )
                }
                // The URL is built the same way as the all-orders entry, differing only in the
                // appended 5.
                R.id.tvCancel -> {
                    startActivity(
                        Intent(
                            this, WebViewActivity::class.java
                        ).putExtra(
                            "webview_url", commonRepository.getUrl(Constant.ORDERLIST) + 5 + "&app=1"
                        )
                    )
                }
                //充值金
                R.id.llAdvance -> {
                    // If balance is still null, Kotlin string concatenation appends the text
                    // "null" to the URL.
                    startActivity(
                        Intent(this, WebViewActivity::class.java).putExtra(
                            "webview_url", commonRepository.getUrl(Constant.ADVANCECHARGE) + balance
                        )
                    )
                }
                //信用额度
                R.id.llCredit -> {
                    // Same as the balance entry: a null credit becomes the text "null" in the URL.
                    startActivity(
                        Intent(this, WebViewActivity::class.java).putExtra(
                            "webview_url", commonRepository.getUrl(Constant.CREDITLIMIT) + credit
                        )
                    )
                }
                //我的资料
                R.id.rlData -> {
                    startActivity(Intent(this, MineDetailActivity::class.java))
                }
                //设置页面
                R.id.imgSetting -> {
                    startActivity(Intent(this, SettingActivity::class.java))
                }
                //签到
                R.id.btnSign -> {
                    viewModel.sign()
                }
                //消息中心
                R.id.imgMessage -> {
                    startActivity(Intent(this, MessageActivity::class.java))
                }
            }
        } else {
            if (v.id == R.id.imgSetting) {
                startActivity(Intent(this, SettingActivity::class.java))
            } else {
                // Any other view, including ids not handled when logged in, opens the login
                // screen.
                startActivity(Intent(this, LoginCodeActivity::class.java))
            }
        }
        // Runs after every click, logged in or not, and after any screen has already been started,
        // so tracking never blocks navigation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
