package com.zenmeno.cicp.ui.mine

import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MineInfo
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.DialogSignBinding
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {


    lateinit var commonRepository: CommonRepository
    private var singNum = 0

    data class Menu(
        val name: String,
        val normalIcon: Int,
        val key: String,
        val menuClick: MenuClick?
    )

    private lateinit var layout: DialogBindPhoneBinding
    private lateinit var signLayout: DialogSignBinding


    private var firstTime: Long = 0


    private var bindDialog: Dialog? = null
    private var signDialog: Dialog? = null

    private lateinit var mineInfo: MineInfo

    private fun showSignDialog(type: Int) {
        // The dialog and its binding are built once and reused, so the text and button listener
        // below are reassigned on every call and the latest type wins.
        if (signDialog == null) {
            signLayout =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.dialog_sign,
                    null,
                    false
                )
            signDialog = DialogUtils.getBottomDialog(mContext, signLayout)
            // When getSignInfo().is_show is true, closing the dialog in any way resets the
            // displayed count to 0.
            signDialog?.setOnDismissListener {
                if (getSignInfo().is_show) {
                    singNum = 0
                    setSignNum()
                }
            }
        }
        // Span offsets are character indices into the literal below, so editing the text means
        // recounting them. Here 7..8 is the "7" and 12..14 is the "10".
        if (type == 0) {
            signLayout.tvTitle.text = "签到成功"
            val style =
                SpannableStringBuilder("恭喜您连续签到7天，获得10元奖金")
            style.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.signNum)),
                7, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.signNum)),
                12, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                AbsoluteSizeSpan(18, true),
                7, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                AbsoluteSizeSpan(18, true),
                12, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            signLayout.tvHint.text = style
            signLayout.btn.text = "查看奖金"
            signLayout.btn.setOnClickListener { view ->
                startActivity(
                    Intent(
                        this,
                        WebViewActivity::class.java
                    ).putExtra("webview_url", commonRepository.getUrl(Constant.BONUS) + mineInfo.money)
                )
                signDialog?.dismiss()
                //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            signLayout.tvTitle.text = "很遗憾，签到中断了"
            // The offsets 4..5 cover the "7" in this string and must be recounted if the text
            // changes.
            val style = SpannableStringBuilder("连续签到7天，可以获得红包奖励哦")
            style.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.signNum)),
                4, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                AbsoluteSizeSpan(18, true),
                4, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            signLayout.tvHint.text = style
            signLayout.btn.text = "重新签到"
            signLayout.btn.setOnClickListener {
                getViewModel().sign()
                signDialog?.dismiss()
                //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        signDialog?.show()
    }

    private fun showDialog() {
        // Listeners are attached only on first creation, and the reused binding keeps whatever
        // phone and code were typed last time.
        if (bindDialog == null) {
            layout = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_bind_phone, null, false)
            bindDialog = DialogUtils.getCenterDialog(mContext, layout, 0.8)
            layout.tvCancel.setOnClickListener { view ->
                bindDialog?.dismiss()
                //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            layout.tvConfirm.setOnClickListener { view ->
                val phone = layout.edPhone.text.toString()
                val code = layout.edCode.text.toString()
                // Only emptiness is checked here; the phone format is not validated before the
                // request.
                if (phone.isEmpty()) {
                    toast("请输入手机号")
                        //埋点
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                if (code.isEmpty()) {
                    toast("请输入验证码")
                        //埋点
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                getViewModel().bindPhoneToGolo(phone, code)
                //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            layout.tvGetCode.setOnClickListener { view ->
                val phone = layout.edPhone.text.toString()
                if (phone.isEmpty()) {
                    toast("请输入手机号")
                    //埋点
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                getViewModel().getCode(phone)
                //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        bindDialog?.show()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val secondTime = System.currentTimeMillis()
            // firstTime starts at 0, so the first back press always shows the toast. For example,
            // a second press 1500 ms later exits, while one 2500 ms later shows the toast again
            // and restarts the window.
            if (secondTime - firstTime > 2000) {
                BaseApplication.sApplication.toast(R.string.another_click_to_quit)
                firstTime = secondTime
                return true
            } else {
                // The finish signal is posted before finishing so listeners on this key can close
                // too; the key then still reaches super.
                LiveDataBus.getInstance().with(Constant.ONFINISH).value = true
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutResId() = R.layout.activity_mine

    interface MenuClick {
        fun singleClick()
    }

}
