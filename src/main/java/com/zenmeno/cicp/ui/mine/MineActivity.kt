/*
 * Builds the profile screen: a header with avatar, masked phone and role labels, a custom bottom
 * menu, a seven-day sign-in strip, and task, points and customer panels, each filled from
 * MineViewModel results. initView checks the login state and subscribes to LiveDataBus keys, while
 * startObserve connects each view-model stream to refresh methods such as taskRefresh,
 * pointRefresh, customRefresh and setSignNum. Panel clicks are passed into onClick, which picks a
 * screen or web page from the view id or from a tag set just before the call. The sign-in and
 * phone-binding dialogs are inflated once and reused, and the countdown timer and observers that
 * touch them need their bindings to exist already. Fields such as balance, credit, signNum,
 * mineInfo and signInfo carry data from the observers to the click handlers.
 */
package com.zenmeno.cicp.ui.mine

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.bean.User
import com.fenlaza.base.ext.dp2px
import com.fenlaza.base.ext.loge
import com.fenlaza.base.ext.toast
import com.fenlaza.base.lifecycle.StackManager
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.base.tools.Preference
import com.fenlaza.base.tools.StatusUtils
import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.LoginCodeActivity
import com.google.gson.Gson
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.Balance
import com.zenmeno.cicp.bean.Customer
import com.zenmeno.cicp.bean.MainBottomMenu
import com.zenmeno.cicp.bean.MineInfo
import com.zenmeno.cicp.bean.SignLogInfo
import com.zenmeno.cicp.bean.TaskStatistics
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.DialogSignBinding
import com.zenmeno.cicp.databinding.ItemBottomMenuBinding
import com.zenmeno.cicp.databinding.ItemCustomBinding
import com.zenmeno.cicp.databinding.ItemTaskBinding
import com.zenmeno.cicp.ui.message.MessageActivity
import com.zenmeno.cicp.ui.minedetail.MineDetailActivity
import com.zenmeno.cicp.ui.setting.SettingActivity
import com.zenmeno.cicp.ui.webview.MainActivity
import com.zenmeno.cicp.ui.webview.MainViewModel
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.zenmeno.cicp.utils.DrawableUtils
import com.zenmeno.cicp.utils.SpannableText
import com.zenmeno.cicp.utils.StringUtils
import com.fenlaza.base.ext.singleClick
import com.fenlaza.base.ext.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements View.OnClickListener so that the header views registered in initView and the panels
 * built later share one dispatch point in onClick.
 */
class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {

    /**
     * Supplies every request this screen makes (user info, statistics, sign-in, binding, menus)
     * and the result streams observed in startObserve.
     */
    private val viewModel: MineViewModel by viewModel()

    /**
     * Used here only to read the local bottom-menu definitions in initBottomMenu.
     */
    private val mainViewModel: MainViewModel by viewModel()

    /**
     * Replaced by a new instance on every successful getMyMenu result, so it always refers to the
     * adapter currently attached to rvMenus.
     */
    private lateinit var adapter: MineMenuAdapter

    /**
     * Phone-binding dialog binding, assigned the first time showDialog runs; the countdown timer
     * and the bindPhone observer read it, so they may act only after that dialog has been created.
     */
    private lateinit var layout: DialogBindPhoneBinding

    /**
     * Stays null until showDialog first runs; the null check there ensures the dialog and its
     * listeners are built only once.
     */
    private var bindDialog: Dialog? = null

    /**
     * Built lazily by showSignDialog together with signLayout and reused for both the success and
     * the broken-streak variants.
     */
    private var signDialog: Dialog? = null

    private lateinit var signLayout: DialogSignBinding

    /**
     * Set from a successful uiState result; the "查看奖金" button in the sign dialog reads
     * mineInfo.money, so that result must have arrived before the button is pressed.
     */
    private lateinit var mineInfo: MineInfo

    private var signNum = 0//签到次数

    /**
     * Set to true when a refreshMyData event reloads the user info.
     */
    private var update = false

    /**
     * Cached text appended to the recharge and credit web addresses in onClick; written in
     * onResume for users with roles and by the getUserInfo observer for store users.
     */
    private var balance: String? = null

    private var credit: String? = null

    /**
     * Receives scanner results: null contents means no code was read, and the original intent
     * tells a user cancel apart from a missing camera permission.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result ->
            if (result.contents == null) {
                // A null original intent is treated as the user backing out of the scanner.
                val originalIntent = result.originalIntent
                if (originalIntent == null) {
                    toast("取消扫码")
                } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    toast("缺少相机权限")
                }
            } else {
                // A decoded code is only shown as a toast and logged; nothing else reads it here.
                toast(result.contents)
                loge(result.contents, "barcodeLauncher")
            }
        }

    lateinit var commonRepository: CommonRepository

    lateinit var signInfo: SignLogInfo

    /**
     * Preference-backed flag under the key "showBreak": it becomes true once the broken-streak
     * dialog has been shown, and it returns to false after a successful sign-in or when a
     * different mobile logs in.
     */
    var showBreak: Boolean by Preference("showBreak", false)

    /**
     * Mobile of the user who last saw the broken-streak dialog; the LOGIN_OUT observer compares it
     * with the current user to decide whether showBreak still applies.
     */
    var signPhone: String by Preference("signPhone", "")

    /**
     * Sixty-second countdown with one-second ticks for the get-code button. For example, with
     * 42,300 ms left the button reads "42" followed by the retry text and stays disabled; onFinish
     * restores the label and enables it again.
     */
    private var timer: CountDownTimer? = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            layout.tvGetCode.text =
                "${(millisUntilFinished / 1000).toString()}${getString(R.string.retry)}"
            layout.tvGetCode.isEnabled = false
        }

        override fun onFinish() {
            layout.tvGetCode.setText(R.string.get_captcha)
            layout.tvGetCode.isEnabled = true
        }
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always counts as a first tap.
     */
    private var firstTime: Long = 0

    override fun initView() {

        // A user flagged as logged in but lacking a user object or a token is downgraded to logged
        // out before any view reads isLogin, and a login-expired toast is shown.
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
        // Must be created before any click, because onClick and both dialogs build their web
        // addresses through getUrl.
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
            // Ignores the posted value and reads the global user, so the global user must be set
            // before anything posts USER; the bindPhone observer updates it first for this reason.
            val user = BaseApplication.user!!
            Glide.with(mContext)
                .load(user.avatar)
                .placeholder(R.drawable.default_head_portrait)
                .error(R.drawable.default_head_portrait)
                .fallback(R.drawable.default_head_portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.imgHead)
            binding.tvNickname.text = user.nickname
            // Masks the middle digits of the mobile, "13812345678" shows as "138****5678"; a user
            // without a full mobile keeps the text as it was.
            if (user.mobile.length >= 11) binding.tvPhone.text =
                user.mobile.substring(0, 3) + "****" + user.mobile.substring(7, 11)
        }
        //监听小红点
        LiveDataBus.getInstance().with(Constant.IS_READ, Boolean::class.java).observe(this) {
            // Only hides the dot; it is shown again by the messageState observer when the unread
            // count is non-zero.
            if (it) {
                binding.imgDian.visibility = View.GONE
            }
        }
        LiveDataBus.getInstance().with(Constant.IM_BACK, Boolean::class.java).observe(this) {

            if (it) {
                // Resetting the key to false before navigating means a later delivery of this key
                // sees false and does not open the evaluation page a second time.
                LiveDataBus.getInstance().with(Constant.IM_BACK).value = false
                val evaluationUrl = "${Constant.BASEURL}/addons/litestore#/${Constant.TECH_SUPPORT_EVALUATION}"
                // The evaluation page address is passed as the single "webview_url" extra; the
                // loop copies each pair into the intent as a string extra.
                val params = listOf<Pair<*, Any?>>(Pair("webview_url", evaluationUrl))
                val i = Intent(this, WebViewActivity::class.java)
                if (params.isNotEmpty()) params.forEach { i.putExtra(it.first as String, it.second as String) }
                startActivity(i)
            }

        }
        LiveDataBus.getInstance().with(Constant.LOGIN_OUT, Boolean::class.java).observe(this) {
            // A false value triggers a full reload of menus, binding state, rewards, user info and
            // statistics.
            if (!it) {
                //查询一下是否绑定了手机
                viewModel.getMyMenus()
                viewModel.checkBind()
                //我的统计数据
                viewModel.mineReward()
                viewModel.getUserInfo()
                viewModel.myStatistics()
                // A different mobile from the one that last saw the break dialog clears showBreak,
                // so the new account can be shown its own broken streak.
                if (signPhone != BaseApplication.user!!.mobile) {
                    showBreak = false
                }
                if (BaseApplication.user!!.roles.other_role_names.isEmpty() && BaseApplication.user!!.roles.store_role_name.isNotEmpty() || BaseApplication.user!!.is_store == 1) {



                }
            } else {
                // A true value goes through initData, which skips the login-only requests when
                // isLogin is false, and then reloads the statistics.
                initData()
                viewModel.myStatistics()
            }

        }
        LiveDataBus.getInstance().with(Constant.refreshMyData, Boolean::class.java).observe(this) {

            if (it) {

                // Reloads the user info, whose observer refreshes balance and credit for store
                // users.
                viewModel.getUserInfo()

                update = true

            }

        }
    }

    /**
     * Opens MainActivity with the chosen route under the "page" extra.
     */
    private fun startMain(pageKey: String) {
        startActivity<MainActivity>("page" to pageKey)

    }

    private fun initBottomMenu() {
        // Cleared first so that rebuilding the menu never stacks a second set of items.
        binding.menuLayout.removeAllViews()
        mainViewModel.getLocalMainBottomMenu().forEach { menu ->
            val menuBinding = DataBindingUtil.inflate<ItemBottomMenuBinding>(
                LayoutInflater.from(mContext), R.layout.item_bottom_menu, null, false
            )
            // A width of zero with weight 1 gives every menu item an equal share of the row,
            // aligned to the bottom.
            val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f
            layoutParams.gravity = Gravity.BOTTOM
            menuBinding.menuText.text = menu.name
            menuBinding.menuText.setTextColor(Color.parseColor(menu.color))
            Glide.with(mContext as FragmentActivity).load(menu.image).into(menuBinding.menuIconImg)
            // The entry whose key is "my" stands for this screen, so it is drawn with its selected
            // colour and icon.
            if (menu.key == "my") {
                menuBinding.menuText.setTextColor(Color.parseColor(menu.color_select))
                Glide.with(mContext as FragmentActivity).load(menu.image_select)
                    .into(menuBinding.menuIconImg)
            }
            binding.menuLayout.addView(menuBinding.root, layoutParams)
            // The menu object is stored as the view tag, and the click listener reads it back from
            // there.
            menuBinding.root.tag = menu
            menuBinding.root.setOnClickListener {
                val clickedMenu = it.tag as MainBottomMenu
                // Tapping "my" keeps the user here and only records the click.
                if (clickedMenu.key == "my") {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // A non-blank app_route is opened as an implicit intent with "zh" appended
                // directly to the route; without login the user goes to the login screen instead.
                if (clickedMenu.app_route.isNotBlank()) {
                    if (BaseApplication.isLogin) {
                        try {
                            val intent = Intent()
                            intent.data = Uri.parse(clickedMenu.app_route + "zh")
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        finish()
                    } else {
                        startActivity<LoginCodeActivity>()
                    }
                } else {
                    if (BaseApplication.isLogin) {
                        // When coming from visitor mode, a fresh MainActivity is started, loginOut
                        // is set and fromVisitor is cleared, so the visitor path runs only once.
                        if (BaseApplication.fromVisitor) {
                            startMain(clickedMenu.route)
                            AppApplication.loginOut = true
                            BaseApplication.fromVisitor = false
                        } else {
                            // If a MainActivity is already on the stack, the route is posted on
                            // TOWEBVIEW instead of starting another instance.
                            if (StackManager.findActivity(MainActivity::class.java)) {
                                LiveDataBus.getInstance().with(Constant.TOWEBVIEW)
                                    .setValue(clickedMenu.route)
                            } else {
                                startMain(clickedMenu.route)
                            }
                        }
                        finish()
                    } else {
                        // The "客户" entry requires login, and this screen stays open in that case.
                        if (clickedMenu.name == "客户") {
                            startActivity<LoginCodeActivity>()
                        } else {
                            // After a logout, the first tap starts a fresh MainActivity and clears
                            // loginOut; later taps reuse an existing MainActivity when there is
                            // one.
                            if (AppApplication.loginOut) {
                                startMain(clickedMenu.route)
                                AppApplication.loginOut = false
                            } else {
                                if (StackManager.findActivity(MainActivity::class.java)) {
                                    LiveDataBus.getInstance().with(Constant.TOWEBVIEW)
                                        .setValue(clickedMenu.route)
                                } else {
                                    startMain(clickedMenu.route)
                                }
                            }
                            finish()
                        }
                    }
                }
                // Records the click on every path except "my", which records its own before
                // returning.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Role labels are rebuilt on every resume, so the old ones are removed first to avoid
        // duplicates.
        binding.iconSupplier.removeAllViews()
        if (BaseApplication.isLogin) {
            binding.tvPhone.visibility = View.VISIBLE
            binding.iconSupplier.visibility = View.VISIBLE
            // Requests the unread-message state; its result comes back through messageState and
            // sets the red dot.
            viewModel.messageNew("3")
            viewModel.myStatistics()
            val user = BaseApplication.user!!
            Glide.with(mContext).load(user.avatar)
                .placeholder(R.drawable.default_head_portrait)
                .error(R.drawable.default_head_portrait).fallback(R.drawable.default_head_portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.imgHead)
            binding.tvNickname.text = user.nickname
            if (user.mobile.isNotEmpty()) binding.tvPhone.text =
                user.mobile.substring(0, 3) + "****" + user.mobile.substring(7, 11)
            if (BaseApplication.fromVisitor) {
                StackManager.finishActivity(MainActivity::class.java)
            }
            // Worked case: is_store 1 adds the dealer label and sets roleMark 2; other role names
            // only, with no store, set roleMark 1 at the check below; no roles at all leave 0.
            var roleMark: Int = 0 //0: no role, 1: other roles only, 2: store role
            // Store users get a dealer label with an icon, and their balance and credit are cached
            // for the recharge and credit links.
            if (BaseApplication.user!!.is_store == 1) {
                val dealerLabel = TextView(mContext)
                dealerLabel.setPadding(dp2px(7), dp2px(2),
                    dp2px(7), dp2px(2))
                dealerLabel.textSize = 11f
                dealerLabel.setTextColor(ContextCompat.getColor(mContext, R.color.role))
                dealerLabel.setBackgroundResource(R.drawable.dealer_bg)
                dealerLabel.text = BaseApplication.user!!.roles.store_role_name
                dealerLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    this, R.drawable.icon_dealer), null, null, null)
                dealerLabel.compoundDrawablePadding = dp2px(3)
                binding.iconSupplier.addView(dealerLabel)

                balance = user.money.balance
                credit = user.money.credit
                binding.tvAdvance.text = user.money.balance
                binding.tvCredit.text = user.money.credit
                roleMark = 2
            }
            // One label per extra role name, each with a 5 dp left margin so that the labels do
            // not touch.
            for (s in BaseApplication.user!!.roles.other_role_names) {
                val supplierLabel = TextView(mContext)
                supplierLabel.setPadding(dp2px(7),
                    dp2px(2),
                    dp2px(7),
                    dp2px(2))
                supplierLabel.textSize = 11f
                supplierLabel.setTextColor(ContextCompat.getColor(mContext, R.color.role))
                supplierLabel.setBackgroundResource(R.drawable.dealer_bg)
                supplierLabel.text = s
                val layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = dp2px(5)
                supplierLabel.layoutParams = layoutParams
                binding.iconSupplier.addView(supplierLabel)
            }
            // Non-store users who still hold a role also cache balance and credit, but only when
            // the store branch did not already set roleMark.
            if (BaseApplication.user!!.roles.other_role_names.isNotEmpty() || BaseApplication.user!!.roles.store_role_name.length > 0) {
                if (roleMark == 0) {
                    balance = user.money.balance
                    credit = user.money.credit
                    binding.tvAdvance.text = user.money.balance
                    binding.tvCredit.text = user.money.credit
                    roleMark = 1
                }

            }
            // Only store users (roleMark 2) in group "1" see the recharge and credit rows;
            // roleMark 1 and every other store group hide them, and roleMark 0 leaves their
            // visibility as it was.
            when (roleMark) {
                0 -> {
                    binding.llMerchant.visibility = View.GONE
                }
                1 -> {
                    binding.llMerchant.visibility = View.GONE
                    binding.llAdvance.visibility = View.GONE
                    binding.llCredit.visibility = View.GONE
                }
                2 -> {
                    if ("1" == BaseApplication.user!!.store?.group) {
                        binding.llMerchant.visibility = View.GONE
                        binding.llAdvance.visibility = View.VISIBLE
                        binding.llCredit.visibility = View.VISIBLE
                    } else {
                        binding.llMerchant.visibility = View.GONE
                        binding.llAdvance.visibility = View.GONE
                        binding.llCredit.visibility = View.GONE
                    }
                }
            }
        } else {
            // The logged-out state hides the role labels, the merchant row and the sign strip, and
            // shows a prompt in place of the nickname.
            binding.iconSupplier.visibility = View.GONE
            binding.llMerchant.visibility = View.GONE
            binding.rvSign.visibility = View.GONE
            Glide.with(mContext).load(R.drawable.default_head_portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.imgHead)
            binding.tvNickname.text = "立即登录"
            binding.tvPhone.text = ""
            binding.tvPhone.visibility = View.GONE
            // After a logout, any MainActivity left on the stack is closed.
            if (AppApplication.loginOut) StackManager.finishActivity(MainActivity::class.java)
        }
    }

    override fun initData() {
        // Rewards, user info and the sign log are only requested for a logged-in user; the menus
        // are fetched in either state.
        if (BaseApplication.isLogin) {
            viewModel.mineReward()
            viewModel.getUserInfo()
            viewModel.signLog()
        }
        viewModel.getMyMenus()
    }

    // Routes each clicked view to its screen; without login only the settings screen is reachable.
    override fun onClick(v: View) {
        if (BaseApplication.isLogin) {
            when (v.id) {
                // Reached from the wallet panel, whose click handler set in taskRefresh calls
                // onClick directly, so it opens even while the statistics show placeholders.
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
                // A literal value and "&app=1" are appended to the ORDERLIST address, so this view
                // opens base + "0&app=1" and tvCancel opens base + "5&app=1".
                R.id.tvAllOrder -> {
                    startActivity(
                        Intent(
                            this, WebViewActivity::class.java
                        ).putExtra(
                            "webview_url", commonRepository.getUrl(Constant.ORDERLIST) + 0 + "&app=1"
                        )
                    )
                }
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
                    // Adds the cached balance text directly to the recharge address; the credit
                    // entry below does the same with credit.
                    startActivity(
                        Intent(this, WebViewActivity::class.java).putExtra(
                            "webview_url", commonRepository.getUrl(Constant.ADVANCECHARGE) + balance
                        )
                    )
                }
                //信用额度
                R.id.llCredit -> {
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
                    // The result of the sign-in arrives through the bindPhone stream as a
                    // day-count string.
                    viewModel.sign()
                }
                //消息中心
                R.id.imgMessage -> {
                    startActivity(Intent(this, MessageActivity::class.java))
                }
                // The points panel carries its Balance, a task item its menu entry (a config key).
                R.id.points_layout -> (v.tag as? Balance)?.let {
                    startActivity(Intent(this, WebViewActivity::class.java).putExtra("webview_url", it.url))
                }
                else -> (v.tag as? TaskStatistics.TaskMenu)?.let {
                    startActivity(Intent(this, WebViewActivity::class.java)
                        .putExtra("webview_url", commonRepository.getUrl(it.key)))
                }
            }
        } else {
            // Without login the settings screen is the only exception; every other view leads to
            // the login screen.
            if (v.id == R.id.imgSetting) {
                startActivity(Intent(this, SettingActivity::class.java))
            } else {
                startActivity(Intent(this, LoginCodeActivity::class.java))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    override fun startObserve() {
        // Only store users (is_store 1) have balance and credit refreshed from this result.
        viewModel.getUserInfo.observe(this) {
            it.isSuccess?.run {
                if (is_store == 1){
                    balance = money.balance
                    credit = money.credit
                    binding.tvAdvance.text = money.balance
                    binding.tvCredit.text = money.credit
                }
            }
        }
        viewModel.uiState.observe(this) {
            it.isSuccess?.run {
                // Kept so the bonus link in the sign dialog can append mineInfo.money.
                mineInfo = this
            }
            it.isError?.run {
                toast(this)
            }
        }

        viewModel.messageState.observe(this){
            it.isSuccess?.run {
                // Any non-zero unread count shows the dot; a zero count leaves it as it was.
                if (count!= 0){
                    binding.imgDian.visibility = View.VISIBLE
                }
            }
        }

        viewModel.getMyMenu.observe(this) {


            it.isSuccess?.run {

                // A new adapter is created and attached for every result, and the list is copied
                // into a mutable list for setNewInstance.
                MineMenuAdapter(R.layout.item_mine_menu).apply {
                    this@MineActivity.adapter = this
                    binding.rvMenus.layoutManager = LinearLayoutManager(mContext)
                    setNewInstance(this@run.toMutableList())
                    binding.rvMenus.adapter = this
                }
            }
        }
        viewModel.checkBind.observe(this) {

            it.isSuccess?.run {
                // The binding dialog opens only when the server reports need_bind as 1.
                if (need_bind == 1)
                showDialog()

            }
        }
        viewModel.getCodeState.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            if (it.getCodeSuccess) {
                // The countdown starts only after the code was sent; the dialog binding exists by
                // then, because getCode is called only from that dialog.
                timer!!.start()
                hiddenLoading()
            }
            it.isError?.run {
                hiddenLoading()
                toast(this)

            }
        }
        viewModel.bindPhone.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            // This stream carries two kinds of success: the literal "bindPhone" after binding a
            // number, and otherwise the sign-in day count.
            it.isSuccess?.run {
                if (this=="bindPhone") {

                    var user = BaseApplication.user
                    // The newly bound number is taken from the dialog input, saved into the
                    // serialized user, and posted on USER, so the header observer masks and shows
                    // it.
                    user!!.mobile = layout.edPhone.text.toString()
                    bindDialog!!.dismiss()
                    BaseApplication.userJson = Gson().toJson(user)
                    LiveDataBus.getInstance().with(Constant.USER)
                        .value = user
                }else{
                    // 其余成功结果为签到天数
                    binding.btnSign.isEnabled = false
                    binding.btnSign.text = "今天已签到，明天再来吧"
                    binding.btnSign.background =
                        ContextCompat.getDrawable(this@MineActivity, R.drawable.btn_gray)
                    // The string must be numeric; for example "7" sets signNum 7, lights all seven
                    // days and opens the success dialog.
                    signNum = this.toInt()
                    setSignNum()
                    if (signNum>=7){
                        showSignDialog(0)
                    }
                    // Clearing showBreak lets a later broken streak be announced again.
                    showBreak = false

                }

                hiddenLoading()
            }
            it.isError?.run {
                hiddenLoading()
                toast(this)
            }
        }
        viewModel.signLog.observe(this) {
            it.isSuccess?.run {
                signInfo = this
                // continuous_num drives the strip; for example 3 lights days one to three.
                signNum = continuous_num
                setSignNum()
                // A broken streak is told once, until the user signs in again.
                if (is_show && !showBreak) {
                    showSignDialog(1)
                    showBreak = true
                    signPhone = BaseApplication.user!!.mobile
                }
            }
        }
        viewModel.statisticsData.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            it.isSuccess?.run {
                hiddenLoading()
                // The statistics feed three panels; on error the task and points panels switch to
                // placeholders and the customer panel is left unchanged.
                taskRefresh(task_num)
                pointRefresh(balance)
                customRefresh(my_custom)
            }
            it.isError?.run {
                hiddenLoading()
                taskRefresh(null)
                pointRefresh(null)

            }
        }

        viewModel.customManager.observe(this) {

            if (it.isLoading) {
                hiddenLoading()
            }

            it.isSuccess?.run {
                hiddenLoading()
                // The route field gets the app flags joined with "?" or "&" as needed, so "/page"
                // becomes "/page?isapp=1&nav_bar=1" and "/page?id=2" becomes
                // "/page?id=2&isapp=1&nav_bar=1".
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

            it.isError?.run {
                hiddenLoading()
                toast("加载地址出错")
            }

        }

        viewModel.rewardTaskMsgStatus.observe(this) {

            it.isSuccess?.run {

                // Badges the first task item and the second bottom-menu item when num is above 0;
                // the safe calls skip either one if its row has no such child.
                binding.tasks.getChildAt(0)?.let { child ->
                    val v: View = child.findViewById(R.id.msg_unread_text)
                    v.visibility = if (get("num").asInt > 0) View.VISIBLE else View.GONE
                }


                binding.menuLayout.getChildAt(1)?.let { view ->
                    val v: View = view.findViewById(R.id.msg_unread_text)
                    v.visibility = if (get("num").asInt > 0) View.VISIBLE else View.GONE
                }

            }

            it.isError?.run {

                // On error both badges are hidden instead of keeping a stale count.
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

    /**
     * Fills the customer row; a null list hides it, while an empty list leaves the row exactly as
     * it was.
     */
    private fun customRefresh(customs: ArrayList<com.zenmeno.cicp.bean.Customer>?) {
        if (customs != null) {
            if (customs.isNotEmpty()) {
                binding.customLayout.visibility = View.VISIBLE
                binding.customView.removeAllViews()

                customs.forEachIndexed { i, customer ->
                    val itemBinding = DataBindingUtil.inflate<ItemCustomBinding>(
                        layoutInflater, R.layout.item_custom, null, false
                    )
                    // data binding variable id of the customer item
                    itemBinding.setVariable(3, customer)
                    // Items share the width equally, and their alignment depends on position.
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.weight = 1f
                    binding.customView.addView(itemBinding.root, params)

                    itemBinding.root.singleClick {
                        nextAct(CDetailActivity::class.java, "customer" to customer)
                    }

                    val linear = itemBinding.root as LinearLayout
                    // With three customers the items are aligned left, centre and right; with two,
                    // left and right; a single item takes the first-item branch and is aligned
                    // left with 16 dp of padding.
                    if (i > 0 && i < customs.size - 1) {
                        linear.gravity = Gravity.CENTER
                    } else if (i == 0) {
                        linear.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(dp16, 0, 0, 0)
                    } else if (i == customs.size - 1) {
                        linear.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(0, 0, dp16, 0)
                    }
                }

                binding.tvNewAdd.singleClick {
                    R.id.tvNewAdd.gotoAdd()
                }
            }
        } else {
            binding.customLayout.visibility = View.GONE
        }
    }

    /**
     * Fills the wallet and task panels from the statistics, or shows placeholders when task is
     * null.
     */
    private fun taskRefresh(task: TaskStatistics?) {
        if (task != null) {
            //任务
            binding.walletLayout.visibility = View.VISIBLE
            binding.walletLayout.singleClick {
                onClick(binding.walletLayout)
            }
            // The reward is shown with two decimals after a yuan sign; the null branch shows "￥--"
            // instead.
            binding.walletCountText.text = "￥" + StringUtils.getTwoDecimal(task.reward_money)
            val menus = task.taskMenu
            if (menus.isNotEmpty()) {
                binding.taskLayout.visibility = View.VISIBLE
                val sp14 = resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()

                binding.tasks.removeAllViews()
                menus.forEachIndexed { i, menu ->
                    val itemBinding = DataBindingUtil.inflate<ItemTaskBinding>(
                        layoutInflater, R.layout.item_task, null, false
                    )

                    itemBinding.nameText.text = menu.name
                    // Only the bonus entry is formatted to two decimals; other counts are shown as
                    // received.
                    val count =
                        if (menu.key == Constant.CICP_TASK_BOUNS) StringUtils.getTwoDecimal(menu.count) else menu.count

                    // The unit part of "count + unit" is resized to the sp_14 size, so the number
                    // and its unit differ in size.
                    val spannable = SpannableText(count + menu.unit)
                        .getSizeSpannable(sp14, menu.unit).builder()
                    itemBinding.countText.text = spannable
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.weight = 1f
                    binding.tasks.addView(itemBinding.root, params)

                    // The tag is set inside the click handler, just before onClick reads it, which
                    // makes onClick open the URL for this entry's key.
                    itemBinding.root.singleClick {
                        itemBinding.root.tag = menu
                        onClick(itemBinding.root)
                    }
                    DrawableUtils.setOvalDrawable(
                        itemBinding.msgUnreadText,
                        ContextCompat.getColor(mContext, R.color.theme)
                    )
                    val linear = itemBinding.root as LinearLayout
                    // Uses the same left, centre and right alignment rule as the customer row.
                    if (i > 0 && i < menus.size - 1) {
                        linear.gravity = Gravity.CENTER
                    } else if (i == 0) {
                        linear.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(dp16, 0, 0, 0)
                    } else if (i == menus.size - 1) {
                        linear.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(0, 0, dp16, 0)
                    }
                }
                binding.tasks.visibility = View.VISIBLE
                binding.taskTest.visibility = View.GONE

                binding.detailAll.singleClick {
                    onClick(binding.detailAll)
                }
                //中心有未读处理中心任务消息显示
                viewModel.rewardTaskMsgStatus()
            } else {
                binding.taskLayout.visibility = View.GONE
            }
        } else {
            // Placeholders still get click handlers: the wallet panel opens the wallet page, while
            // taskLayout and detailAll have no tag and do nothing in onClick.
            binding.tasks.visibility = View.GONE
            binding.taskTest.visibility = View.VISIBLE
            binding.walletCountText.text = "￥--"
            binding.walletLayout.singleClick { onClick(binding.walletLayout) }
            binding.taskLayout.singleClick { onClick(binding.taskLayout) }
            binding.detailAll.singleClick { onClick(binding.detailAll) }
        }

    }

    /**
     * Shows the point total and tags the panel with the Balance only when it is clicked, so
     * onClick can open that balance's url.
     */
    private fun pointRefresh(balance: Balance?) {
        if (balance != null) {
            binding.pointsLayout.visibility = View.VISIBLE
            binding.pointsCountText.text = balance.point.toString()
            binding.pointsLayout.singleClick {
                binding.pointsLayout.tag = balance
                onClick(binding.pointsLayout)
            }
        } else {
            binding.pointsCountText.text = "--"
            binding.pointsLayout.singleClick { onClick(binding.pointsLayout) }
        }
    }

    /**
     * Day n is highlighted once signNum is at least n. For example, signNum 3 colours days one to
     * three. Values of 0 or below mark no day, and values above 7 mark all seven. The seventh day
     * uses the gift images instead of the sign images.
     */
    private fun setSignNum() {
        binding.tvOne.setTextColor(if (signNum >= 1) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvTwo.setTextColor(if (signNum >= 2) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvThree.setTextColor(if (signNum >= 3) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvFour.setTextColor(if (signNum >= 4) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvFive.setTextColor(if (signNum >= 5) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvSix.setTextColor(if (signNum >= 6) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvSeven.setTextColor(if (signNum >= 7) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.imgOne.setImageDrawable(if (signNum >= 1) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgTwo.setImageDrawable(if (signNum >= 2) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgThree.setImageDrawable(if (signNum >= 3) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgFour.setImageDrawable(if (signNum >= 4) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgFive.setImageDrawable(if (signNum >= 5) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgSix.setImageDrawable(if (signNum >= 6) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgSeven.setImageDrawable(if (signNum >= 7) ContextCompat.getDrawable(mContext, R.drawable.open_gift_sign) else ContextCompat.getDrawable(mContext, R.drawable.gift_sign))
    }


    private fun rotateYAnimRun() {
        // Swings the seventh-day icon between -10 and 10 degrees around the point (50, 50) in
        // pixels; each run lasts 20 ms and repeats 8 times, so one burst is 9 runs, about 180 ms.
        val shake = RotateAnimation(-10f, 10f, 50f, 50f).apply {
            duration = 20
            repeatMode = Animation.RESTART
            repeatCount = 8
        }
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            // After each burst a background thread waits 800 ms and then restarts the same
            // animation on the UI thread, so the shake repeats as long as it keeps ending.
            override fun onAnimationEnd(animation: Animation) {
                Thread(Runnable {
                    Thread.sleep(800)
                    runOnUiThread {
                        binding.imgSeven.startAnimation(shake)
                    }
                }).start()
            }
        })
        binding.imgSeven.startAnimation(shake)
    }

    /**
     * type 0 shows the seven-day success message, and any other value shows the broken-streak
     * message.
     */
    private fun showSignDialog(type: Int) {
        // Built once; later calls only replace the texts and button listeners, so the most recent
        // type decides what the button does.
        if (signDialog == null) {
            signLayout =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.dialog_sign,
                    null,
                    false
                )
            signDialog = DialogUtils.getBottomDialog(mContext, signLayout)
            // When signInfo.is_show is true, closing the dialog in any way resets the
            // displayed count to 0.
            signDialog?.setOnDismissListener {
                if (signInfo.is_show) {
                    signNum = 0
                    setSignNum()
                }
            }
        }
        if (type == 0) {
            signLayout.tvTitle.text = "签到成功"
            val style =
                SpannableStringBuilder("恭喜您连续签到7天，获得10元奖金")
            // Highlights characters 7 to 8 (the "7") and 12 to 14 (the "10") of the message in
            // colour and 18 dp size.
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
            val style = SpannableStringBuilder("连续签到7天，可以获得红包奖励哦")
            // Highlights character 4 to 5, the "7" in this message.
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
                // Sends a new sign-in at once; its result goes through the bindPhone observer,
                // like a tap on the sign button.
                viewModel.sign()
                signDialog?.dismiss()
                //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        signDialog?.show()
    }

    /**
     * Builds the binding dialog once, then only shows it again on later calls.
     */
    private fun showDialog() {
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
                // An empty phone or code stops with a toast before any request is sent; other
                // content is not checked here.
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
                // Its success arrives as "bindPhone" in the bindPhone observer, which dismisses
                // this dialog.
                viewModel.bindPhoneToGolo(phone, code)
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
                // A successful send starts the countdown timer through the getCodeState observer.
                viewModel.getCode(phone)
                //埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        bindDialog?.show()
    }

    /**
     * Two back presses within 2000 ms exit: a press at 10,000 ms shows the hint and is consumed, a
     * press at 11,500 ms (1,500 ms later) posts ONFINISH and finishes, and a press at 12,500 ms
     * (2,500 ms later) would only show the hint again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val secondTime = System.currentTimeMillis()
            if (secondTime - firstTime > 2000) {
                BaseApplication.sApplication.toast(R.string.another_click_to_quit)
                firstTime = secondTime
                return true
            } else {
                LiveDataBus.getInstance().with(Constant.ONFINISH).value = true
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutResId() = R.layout.activity_mine

    /**
     * Single-method callback type nested in this activity.
     */
    interface MenuClick {
        fun singleClick()
    }
}
