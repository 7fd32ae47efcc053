package com.zenmeno.cicp.ui.mine

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.zenmeno.cicp.R
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.bean.User
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.Preference
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.bean.MineInfo
import com.zenmeno.cicp.bean.SignLogInfo
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.DialogSignBinding
import com.zenmeno.cicp.ui.webview.MainViewModel
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.zenmeno.cicp.utils.DrawableUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {

    private val viewModel: MineViewModel by viewModel()

    private val mainViewModel: MainViewModel by viewModel()

    private lateinit var adapter: MineMenuAdapter
    private lateinit var layout: DialogBindPhoneBinding
    private lateinit var bindDialog: Dialog
    private lateinit var signDialog: Dialog
    private lateinit var signLayout: DialogSignBinding

    private var mineInfo: MineInfo? = null
    private var singNum = 0
    private var update = false

    var balance: String = "0"
    var credit: String = "0"

    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result ->
            if (result.contents == null) {
                val originalIntent = result.originalIntent
                if (originalIntent == null) {
                    toast("取消扫码")
                } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    toast("缺少相机权限")
                }
            } else {
                toast(result.contents)
                loge(result.contents, "barcodeLauncher")
            }
        }


    lateinit var commonRepository: CommonRepository

    var signInfo: SignLogInfo? = null

    var showBreak by Preference("show_break", false)
    var signPhone by Preference("show_break", "")

    /**
     * Counts 60 seconds in 1-second ticks; with 59,999 ms left the button reads "59" plus the
     * retry text.
     */
    private var timer: CountDownTimer? = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            layout.tvGetCode.text =
                "${(millisUntilFinished / 1000).toString()}${getString(R.string.retry)}"
            layout.tvGetCode.isEnabled = false
        }

        override fun onFinish() {
            layout.tvGetCode.setText(R.string.get_captcha)
        }
    }

    private var firstTime = System.currentTimeMillis()

    override fun initView() {

        // A login flag without a stored user or token is treated as expired and cleared before any
        // data is loaded.
        if (BaseApplication.isLogin) {
            if (BaseApplication.user != null) {
                if (BaseApplication.user!!.token == null) {
                    BaseApplication.isLogin = false
                    toast("登录过期请重新登录")
                }
            } else {
                BaseApplication.isLogin = false
                toast("登录过期请重新登录")
            }
        }
        commonRepository = CommonRepository()
        StatusUtils.setStatusBarPadding(mContext, binding.llTitle)
        initBottomMenu()

        binding.imgSetting.setOnClickListener(this)
        binding.imgMessage.setOnClickListener(this)
        binding.llAdvance.setOnClickListener(this)
        binding.llCredit.setOnClickListener(this)
        binding.rlData.setOnClickListener(this)
        binding.btnSign.setOnClickListener(this)
        binding.walletCountText.setOnClickListener(this)
        binding.taskLayout.setOnClickListener(this)
        binding.pointsLayout.setOnClickListener(this)
        DrawableUtils.setRectangleGradient(binding.walletLayout as View,resources.getDimension(R.dimen.dp_6),Color.parseColor("#DA251D"))
        DrawableUtils.setRectangleGradient(binding.pointsLayout as View,resources.getDimension(R.dimen.dp_6),Color.parseColor("#DA251D"))

        //监听用户信息
        LiveDataBus.getInstance().with(Constant.USER, User::class.java).observe(this) {
            // The observer ignores the posted value and reads BaseApplication.user, so a user must
            // already be stored when Constant.USER fires.
            val user = BaseApplication.user!!
            Glide.with(mContext)
                .load(user.avatar)
                .placeholder(R.drawable.default_head_portrait)
                .error(R.drawable.default_head_portrait)
                .fallback(R.drawable.default_head_portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.imgHead)
            binding.tvNickname.text = user.nickname
            // Masks the middle digits of the mobile, which must have at least 11 characters or
            // substring throws; "13812345678" shows as "138****5678".
            binding.tvPhone.text =
                user.mobile.substring(0, 3) + "****" + user.mobile.substring(7, 11)
        }
        //监听小红点
        LiveDataBus.getInstance().with(Constant.IS_READ, Boolean::class.java).observe(this) {
            // Only a true value hides the red dot; false leaves it as it is.
            if (it) {
                binding.imgDian.visibility = View.GONE
            }
        }
        LiveDataBus.getInstance().with(Constant.IM_BACK, Boolean::class.java).observe(this) {

            if (it) {
                // Resets the flag first because LiveData hands its last value back to an observer
                // that becomes active again, which would reopen the evaluation page.
                LiveDataBus.getInstance().with(Constant.IM_BACK).value = false
                val conf = "${Constant.BASEURL}/addons/litestore#/${Constant.TECH_SUPPORT_EVALUATION}"
                val inte = WebViewActivity::class.java
                 val params = listOf<Pair<*, Any?>>(Pair("webview_url", conf))
                val i = Intent(this, inte)
                // Each extra value is cast to String, so every pair in params must carry a
                // non-null String.
                if (params.isNotEmpty()) params.forEach { i.putExtra(it.first as String, it.second as String) }
                startActivity(i)
            }

        }
        LiveDataBus.getInstance().with(Constant.LOGIN_OUT, Boolean::class.java).observe(this) {
            // False means the user is not logged out, so menus, bind status, rewards, profile and
            // statistics are all reloaded.
            if (!it) {
                //查询一下是否绑定了手机
                viewModel.getMyMenus()
                viewModel.checkBind()
                //我的统计数据
                viewModel.mineReward()
                viewModel.getUserInfo()
                viewModel.myStatistics()
                // The saved sign-in phone belongs to another account, so showBreak is switched off
                // for the current one.
                if (signPhone != BaseApplication.user!!.mobile) {
                    showBreak = false
                }
                if (BaseApplication.user!!.roles.other_role_names.isEmpty() && BaseApplication.user!!.roles.store_role_name.isNotEmpty() || BaseApplication.user!!.is_store) {



                }
            } else {
                initData()
                viewModel.myStatistics()
            }

        }
        LiveDataBus.getInstance().with(Constant.refreshMyData, Boolean::class.java).observe(this) {

            if (it) {

                viewModel.getUserInfo()

                // Records that a refresh was requested so later steps can react to fresh user
                // info.
                update = true

            }

        }
    }
}
