package com.zenmeno.cicp.ui.mine

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MineInfo
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.ui.webview.WebViewActivity

class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {

    private var timer: CountDownTimer? = null

    private var bindDialog: Dialog? = null

    private lateinit var layout: DialogBindPhoneBinding

    private lateinit var adapter: MineMenuAdapter

    private var mineInfo: MineInfo? = null

    private var singNum = 0

    /**
     * 订阅者
     */
    override fun startObserve() {
        viewModel.getUserInfo.observe(this) {
            it.isSuccess()?.run {
                // Balance and credit are copied and shown only for store accounts (is_store == 1).
                if (is_store == 1){
                    balance = money.balance
                    credit = money.credit
                    binding.tvAdvance.text = money.balance
                    binding.tvCredit.text = money.credit
                }
            }
        }
        viewModel.uiState.observe(this) {
            it.isSuccess()?.run {
                mineInfo = this
            }
            it.isError()?.run {
                toast(this)
            }
        }

        viewModel.messageState.observe(this){
            it.isSuccess()?.run {
                // The dot is only ever shown here; a zero count leaves it as it was.
                if (count!= 0){
                    binding.imgDian.visibility = View.VISIBLE
                }
            }
        }

        viewModel.getMyMenu.observe(this) {


            it.isSuccess()?.run {

                // Each menu result builds a new adapter and replaces the old one.
                MineMenuAdapter(R.layout.item_mine_menu).apply {
                    this@MineActivity.adapter = this
                    binding.rvMenus.layoutManager = LinearLayoutManager(mContext)
                    setNewInstance(this@run)
                    binding.rvMenus.adapter = this
                }
            }
        }
        viewModel.checkBind.observe(this) {

            it.isSuccess()?.run {
                if (need_bind == 1)
                showDialog()

            }
        }
        viewModel.getCodeState.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            if (it.getCodeSuccess) {
                // timer must already be assigned before a code request can succeed, or this
                // throws.
                timer!!.start()
                hiddenLoading()
            }
            it.isError()?.run {
                hiddenLoading()
                toast(this)

            }
        }
        viewModel.bindPhone.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            it.isSuccess()?.run {
                // The same result stream carries two outcomes: the literal "bindPhone" marks a
                // finished phone binding, and any other success value is the sign-in day count.
                if (this=="bindPhone") {

                    var user = BaseApplication.user
                    // Needs a logged-in user and the bind dialog's layout to be inflated; the new
                    // mobile comes straight from the dialog field.
                    user!!.mobile = layout.edPhone.text.toString()
                    bindDialog!!.dismiss()
                    // The user is saved as JSON and posted on the bus only after the mobile is
                    // updated, so listeners receive the new number.
                    val json = Gson().toJson(user)
                    BaseApplication.userJson = json
                    LiveDataBus.getInstance().with(Constant.USER)
                        .value = user
                }else{
                    // 其余成功结果为签到天数
                    binding.btnSign.isEnabled = false
                    binding.btnSign.text = "今天已签到，明天再来吧"
                    binding.btnSign.background =
                        ContextCompat.getDrawable(this@MineActivity, R.drawable.btn_gray)
                    // toInt throws if the value is not numeric, e.g. "3" gives 3.
                    singNum = this.toInt()
                    setSignNum()
                    // Seven or more sign-in days also opens the sign dialog.
                    if (singNum>=7){
                        showSignDialog(0)
                    }
                    setShowBreak(false)

                }

                hiddenLoading()
            }
            it.isError()?.run {
                hiddenLoading()
                toast(this)
            }
        }
        viewModel.statisticsData.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            it.isSuccess()?.run {
                hiddenLoading()
                taskRefresh(task_num)
                pointRefresh(balance)
            }
            it.isError()?.run {
                hiddenLoading()
                // On failure both panels are refreshed with null rather than left stale.
                taskRefresh(null)
                pointRefresh(null)

            }
        }

        viewModel.customManager.observe(this) {

            if (it.isLoading) {
                hiddenLoading()
            }

            it.isSuccess()?.run {
                hiddenLoading()
                // Requires a "route" string. "/page" becomes "/page?isapp=1&nav_bar=1";
                // "/page?a=1" becomes "/page?a=1&isapp=1&nav_bar=1".
                var url = get("route").asString
                if (url.contains("?")) {
                    url += "&isapp=1&nav_bar=1"
                } else {
                    url += "?isapp=1&nav_bar=1"
                }
                var webViewUrl = url

                startActivity(
                    Intent(this@MineActivity, WebViewActivity::class.java)
                        .putExtra("webview_url", webViewUrl)
                )
            }

            it.isError()?.run {
                hiddenLoading()
                toast("加载地址出错")
            }

        }

        viewModel.rewardTaskMsgStatus.observe(this) {

            it.isSuccess()?.run {

                // The badge lives in the first task child and the second menu child; a missing
                // child is skipped.
                binding.tasks.getChildAt(0)?.let { child ->
                    val v: View = child.findViewById(R.id.msg_unread_text)
                    v.visibility = if (get("num").asInt > 0) View.VISIBLE else View.GONE
                }


                binding.menuLayout.getChildAt(1)?.let { view ->
                    val v: View = view.findViewById(R.id.msg_unread_text)
                    v.visibility = if (get("num").asInt > 0) View.VISIBLE else View.GONE
                }

            }

            it.isError()?.run {

                binding.tasks.getChildAt(0)?.let { child ->
                    val v: View = child.findViewById(R.id.msg_unread_text)
                    v.visibility = View.GONE
                }


                binding.menuLayout.getChildAt(1)?.let { view ->
                    val v: View = view.findViewById(R.id.msg_unread_text)
                    v.visibility = View.GONE
                }

            }

        }
    }
}
