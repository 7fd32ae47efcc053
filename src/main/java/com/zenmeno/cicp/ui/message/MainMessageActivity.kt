/*
 * Shows a message-center screen: summary panels for tasks, flow, installation, shop notices, news
 * announcements and customer service, plus a bottom menu built from a locally stored list.
 * `initView` wires the click handlers and the `LiveDataBus` observers. `initData` and `onResume`
 * call `loadData` only when logged in. `loadData` fires `MessageViewModel` requests whose LiveData
 * results `startObserve` writes into each panel's content, time and badge. The login flags
 * `BaseApplication.isLogin` and `BaseApplication.fromVisitor` and the flag
 * `AppApplication.loginOut` are read here by both the bottom menu and `onResume`. The menu also
 * flips `fromVisitor` and `loginOut`, and those flags decide whether `MainActivity` is started
 * fresh or switched in place.
 */
package com.zenmeno.cicp.ui.message

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.DeviceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.startActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.lifecycle.StackManager
import com.fenlaza.base.statistics.ProcessLifeEvent
import com.fenlaza.base.tools.AndroidBug5497Workaround
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.common.statistics.Behaviors
import com.fenlaza.common.statistics.StatisticsWork
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MainBottomMenu
import com.zenmeno.cicp.databinding.ActivityMainMessageBinding
import com.zenmeno.cicp.databinding.ItemAnnouncementBinding
import com.zenmeno.cicp.databinding.ItemBottomMenuBinding
import com.zenmeno.cicp.ui.webview.MainActivity
import com.zenmeno.cicp.ui.webview.MainViewModel
import com.zenmeno.cicp.ui.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements `View.OnClickListener` so each panel can pass this activity as its listener, and
 * `onClick` then dispatches on the view id.
 */
class MainMessageActivity : BaseVMActivity<ActivityMainMessageBinding>(), View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.activity_main_message
    }

    /**
     * `viewModel` serves every message request and result stream, while `mainViewModel` is used
     * only to read the local bottom-menu list.
     */
    private val viewModel by viewModel<MessageViewModel>()
    private val mainViewModel by viewModel<MainViewModel>()
    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        binding.run {
            // Builds the bottom menu before any data arrives, so the navigation row is usable even
            // when logged out.
            initBottomMenu()
            myTitle.goneClose()
            clTask.setOnClickListener(this@MainMessageActivity)
            clFlow.setOnClickListener(this@MainMessageActivity)
            clService.setOnClickListener(this@MainMessageActivity)
            clInstallation.setOnClickListener(this@MainMessageActivity)
            clShopNotice.setOnClickListener(this@MainMessageActivity)
            clNewsAnnouncement.setOnClickListener(this@MainMessageActivity)
            Glide.with(mContext)
                .load(R.mipmap.ic_launcher)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(imgService)
            // The title's right icon acts as the customer-service entry. When logged in it records
            // the service time and logs a click event; otherwise it opens the login screen.
            myTitle.rightDrawable(0, 0, R.drawable.customer_service, 0)
            myTitle.rightClick {
                if (BaseApplication.isLogin) {
                    // The server receives seconds rather than milliseconds, e.g. 1700000000123 ms
                    // / 1000 = 1700000000.
                    viewModel.saveServiceTime(System.currentTimeMillis() / 1000)
                    val processEvent = ProcessLifeEvent(
                        Constant.APP_ID,
                        app_version = BaseApplication.appVersion,
                        manufacturer = DeviceUtils.getManufacturer(),
                        model = DeviceUtils.getModel(),
                        os = "Android",
                        os_version = DeviceUtils.getSDKVersionName(),
                        device_id = DeviceUtils.getUniqueDeviceId(),
                        event_id = "C000012",
                        event_name = "点击在线客服",
                        starttime = System.currentTimeMillis() / 1000
                    )
                    // The single event is wrapped in a list, serialized to one JSON string and
                    // passed as work input. WorkManager input data holds only simple values, so
                    // the object cannot be passed directly.
                    val behaviors = Behaviors(listOf(processEvent))
                    val request = OneTimeWorkRequestBuilder<StatisticsWork>()
                        .setInputData(workDataOf(StatisticsWork.KEY_OF_BEHAVIORS to Gson().toJson(behaviors))).build()
                    // Enqueued on the application-level WorkManager, so the upload is not tied to
                    // this activity's lifecycle.
                    WorkManager.getInstance(BaseApplication.sApplication).enqueue(request)
                } else {
                    startActivity<LoginCodeActivity>()
                }

            }
            //是否刷新
            LiveDataBus.getInstance().with(Constant.IS_READ, Boolean::class.java)
                .observe(this@MainMessageActivity) {
                    // Only a `true` post clears this badge; a `false` post leaves the current
                    // count shown. Every bus observer here is bound to this activity's lifecycle
                    // through `observe(this)`.
                    if (it) {
                        refreshCount(binding.cvTaskNumber, 0)
                    }
                }
            LiveDataBus.getInstance().with(Constant.IS_FLOW_READ, Boolean::class.java)
                .observe(this@MainMessageActivity) {
                    if (it) {
                        refreshCount(binding.cvFlowNumber, 0)
                    }
                }
            LiveDataBus.getInstance().with(Constant.IS_INSTALL_READ, Boolean::class.java)
                .observe(this@MainMessageActivity) {
                    if (it) {
                        refreshCount(binding.cvInstallationNumber, 0)
                    }
                }
            LiveDataBus.getInstance().with(Constant.IS_SHOP_NOTICE_READ, Boolean::class.java)
                .observe(this@MainMessageActivity) {
                    if (it) {
                        refreshCount(binding.cvShopNoticeNumber, 0)
                    }
                }

            // On logout, the flow, task, installation and shop panels go back to the no-data
            // placeholder with hidden badges.
            LiveDataBus.getInstance().with(Constant.LOGIN_OUT, Boolean::class.java)
                .observe(this@MainMessageActivity) {
                    if (it) {
                        binding.run {
                            // Only the text and badges are reset. The shop and news panels keep
                            // their current visibility.
                            tvFlowContent.text = getText(R.string.fine_no_data)
                            tvFlowTime.text = ""
                            refreshCount(binding.cvFlowNumber, 0)
                            tvTaskContent.text = getText(R.string.fine_no_data)
                            tvTaskTime.text = ""
                            refreshCount(binding.cvTaskNumber, 0)
                            tvInstallationContent.text = getText(R.string.fine_no_data)
                            tvInstallationTime.text = ""
                            refreshCount(binding.cvInstallationNumber, 0)
                            tvShopContent.text = getText(R.string.fine_no_data)
                            tvShopTime.text = ""
                            refreshCount(binding.cvShopNoticeNumber, 0)
                        }
                    }
                }
        }
    }

    /**
     * Opens `MainActivity` with a single `"page"` extra carrying the bottom-menu route that the
     * web page should show.
     */
    private fun startMain(key: String) {
        var list = mutableListOf<Pair<String, Any>>()
        list.add(Pair("page", key))
        startActivity<MainActivity>(list)
    }

    /**
     * Rebuilds the menu from scratch. Each item gets width 0 and weight 1, so N items share the
     * row equally, e.g. 4 items each take a quarter. Items are bottom-aligned.
     */
    private fun initBottomMenu() {
        // Clearing first keeps repeated calls from appending duplicate items.
        binding.menuLayout.removeAllViews()
        val it = mainViewModel.getLocalMainBottomMenu()
        val count = it.size
        for (i in 0 until count) {
            val menu = it[i]
            val itemBottom = DataBindingUtil.inflate<ItemBottomMenuBinding>(
                LayoutInflater.from(mContext), R.layout.item_bottom_menu, null, false
            )
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.weight = 1f
            params.gravity = Gravity.BOTTOM

            itemBottom.run {
                menuText.text = menu.name
                // `menu.color` must be a string `Color.parseColor` accepts, such as `#RRGGBB`,
                // otherwise it throws `IllegalArgumentException` while the menu is built.
                menuText.setTextColor(Color.parseColor(menu.color))
                Glide.with(mContext).load(menu.image).into(menuIconImg)
                // `"messageIndex"` is this screen's own entry. It overrides the colour and icon
                // just set with the selected variants so it looks active.
                if (menu.key == "messageIndex") {
                    menuText.setTextColor(Color.parseColor(menu.color_select))
                    Glide.with(mContext).load(menu.image_select).into(menuIconImg)
                }
            }

            binding.menuLayout.addView(itemBottom.root, params)
            // The menu object rides on the view tag so the shared-looking listener can read back
            // which entry was tapped.
            itemBottom.root.tag = menu
            itemBottom.root.setOnClickListener {
                var menu: MainBottomMenu = it.tag as MainBottomMenu
                // Tapping the entry for this screen returns early, so neither navigation nor
                // `finish()` happens.
                if (menu.key == "messageIndex") {
                    return@setOnClickListener
                }
                if (menu.app_route.isNotBlank()) {
                    // `"zh"` is appended to the route before parsing. The intent carries only
                    // data, so Android resolves it purely by URI, and a failure to resolve is
                    // caught and printed.
                    var uri = Uri.parse(menu.app_route + "zh")
                    try {
                        val intent = Intent()
                        intent.data = uri
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // When the menu has no app_route, it moves inside the app. After a visitor has
                    // logged in (fromVisitor), or after a logout (getLoginOut), a fresh
                    // MainActivity is started and the flag is flipped. Otherwise an already open
                    // MainActivity is switched through the TOWEBVIEW bus instead of stacking a
                    // second one.
                    if (BaseApplication.isLogin) {
                        if (BaseApplication.fromVisitor) {
                            startMain(menu.route)
                            // Setting `loginOut` here is what the logged-out branch below and
                            // `onResume` later check to decide on a fresh `MainActivity`.
                            AppApplication.loginOut = true
                            BaseApplication.fromVisitor = false
                        } else {
                            //MainActivity已打开时直接切换页面
                            if (StackManager.findActivity(MainActivity::class.java)) {
                                // Setting `.value` posts the route synchronously, which works
                                // because click listeners run on the main thread. The open
                                // `MainActivity` observes `TOWEBVIEW` and switches pages.
                                LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value =
                                    menu.route
                            } else {
                                startMain(menu.route)
                            }
                        }
                    } else {
                        if (AppApplication.loginOut) {
                            startMain(menu.route)
                            // The flag is consumed once, so the next tap while logged out reuses
                            // an open `MainActivity` instead of starting another.
                            AppApplication.loginOut = false
                        } else {
                            //MainActivity已打开时直接切换页面
                            if (StackManager.findActivity(MainActivity::class.java)) {
                                LiveDataBus.getInstance().with(Constant.TOWEBVIEW).value =
                                    menu.route
                            } else {
                                startMain(menu.route)
                            }
                        }
                    }
                }
                // Runs after every handled tap, including a failed external route, so leaving this
                // screen through the menu always closes it.
                finish()
            }
        }
    }


    /**
     * Store users (`is_store == 1`) also get the shop-notice request and the first article page
     * (0). A null user hides both of those panels. The three common requests always run. Results
     * come back through the LiveData streams handled in `startObserve`, not as return values.
     */
    private fun loadData(){
        val user = BaseApplication.user
        if (user != null) {//是否门店--门店通知、新闻公告
            if (user.is_store == 1) {
                binding.clShopNotice.visibility = View.VISIBLE
                // The type code `"4"` matches the `"task"` extra that the shop-notice panel passes
                // to `TaskListActivity` in `onClick`. Flow uses `"2"` and installation uses `"6"`
                // the same way.
                viewModel.taskShopNotice("4")
                binding.clNewsAnnouncement.visibility = View.VISIBLE
                viewModel.getArticle(0)
            }
        } else {
            binding.clShopNotice.visibility = View.GONE
            binding.clNewsAnnouncement.visibility = View.GONE
        }
        //通知
        viewModel.taskRemindNew()
        //任务流程
        viewModel.taskFlowNew("2")
        //安装服务
        viewModel.taskInstallNew("6")
    }
    /**
     * Loads panel data only when logged in. Logged-out users keep the layout's default panel
     * content.
     */
    override fun initData() {
        if (BaseApplication.isLogin) {
            loadData()
        }
    }

    /**
     * Reloads on every return to the foreground, so badges reflect items read in
     * `TaskListActivity`. If a visitor just logged in, or a logout happened, any `MainActivity` in
     * the stack is closed. The next bottom-menu tap then starts a fresh one. The flags themselves
     * are cleared only in the menu click handler.
     */
    override fun onResume() {
        super.onResume()
        if (BaseApplication.isLogin) {
            loadData()
            if (BaseApplication.fromVisitor) {
                StackManager.finishActivity(MainActivity::class.java)
            }
        } else {
            if (AppApplication.loginOut) {
                StackManager.finishActivity(MainActivity::class.java)
            }
        }
    }

    /**
     * Badge rule: a count of zero or below hides the view; 1 to 99 shows the number, e.g. 5 gives
     * "5"; anything above 99, e.g. 150, gives "99+".
     */
    private fun refreshCount(view: TextView, count: Int) {
        if (count > 0) {
            view.visibility = View.VISIBLE
            if (count > 99) {
                view.text = "99+"
            } else {
                view.text = count.toString()
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Every state follows one pattern. Success fills content, time and badge. Error is treated as
     * "no data" and shows the placeholder with an empty time and a hidden badge. Loading shows the
     * spinner, which success and error hide.
     */
    override fun startObserve() {
        viewModel.run {
            // Each state object can carry success, error and loading at once. They are checked in
            // that order, so a state with loading set shows the spinner again after the content is
            // written.
            flowState.observe(this@MainMessageActivity) { it ->
                it.isSuccess?.let {
                    hiddenLoading()
                    binding.tvFlowContent.text = it.detail.content
                    binding.tvFlowTime.text = it.detail.create_time
                    refreshCount(binding.cvFlowNumber, it.count)
                }
                //没有数据的时候
                it.isError?.let {
                    hiddenLoading()
                    binding.tvFlowContent.text = getText(R.string.fine_no_data)
                    binding.tvFlowTime.text = ""
                    refreshCount(binding.cvFlowNumber, 0)
                }
                if (it.isLoading) {
                    showLoading()
                }
            }
            taskState.observe(this@MainMessageActivity) { it ->
                it.isSuccess?.let {
                    hiddenLoading()
                    binding.tvTaskContent.text = it.detail.content
                    binding.tvTaskTime.text = it.detail.create_time
                    refreshCount(binding.cvTaskNumber, it.count)
                }
                //没有数据的时候
                it.isError?.let {
                    hiddenLoading()
                    binding.tvTaskContent.text = getText(R.string.fine_no_data)
                    binding.tvTaskTime.text = ""
                    refreshCount(binding.cvTaskNumber, 0)
                }
                if (it.isLoading) {
                    showLoading()
                }
            }
            installState.observe(this@MainMessageActivity) { it ->

                it.isSuccess?.let {
                    hiddenLoading()
                    binding.tvInstallationContent.text = it.detail.content
                    binding.tvInstallationTime.text = it.detail.create_time
                    refreshCount(binding.cvInstallationNumber, it.count)
                }
                //没有数据的时候
                it.isError?.let {
                    hiddenLoading()
                    binding.tvInstallationContent.text = getText(R.string.fine_no_data)
                    binding.tvInstallationTime.text = ""
                    refreshCount(binding.cvInstallationNumber, 0)
                }
                if (it.isLoading) {
                    showLoading()
                }
            }
            shopNoticeState.observe(this@MainMessageActivity) { it ->
                it.isSuccess?.let {
                    hiddenLoading()
                    binding.tvShopContent.text = it.detail.content
                    binding.tvShopTime.text = it.detail.create_time
                    refreshCount(binding.cvShopNoticeNumber, it.count)
                }
                //没有数据的时候
                it.isError?.let {
                    hiddenLoading()
                    binding.tvShopContent.text = getText(R.string.fine_no_data)
                    binding.tvShopTime.text = ""
                    refreshCount(binding.cvShopNoticeNumber, 0)
                }
                if (it.isLoading) {
                    showLoading()
                }
            }
            // Only the first chat entry is used, and an empty list leaves the service time
            // unchanged. This stream has no loading branch, so it never shows the spinner.
            chatState.observe(this@MainMessageActivity) { it ->
                it.isSuccess?.let {
                    hiddenLoading()
                    if (it.isNotEmpty()) {
                        // Without an explicit locale, `SimpleDateFormat` uses the device's default
                        // locale and time zone for the displayed time.
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        // `last_time` is in seconds and is converted to milliseconds for `Date`,
                        // e.g. 1700000000 becomes 1700000000000.
                        val date = Date(it[0].last_time * 1000)
                        binding.tvServiceTime.text = sdf.format(date)
                    }
                }
                it.isError?.let {
                    hiddenLoading()
                    toast(it)
                }
            }
            saveTime.observe(this@MainMessageActivity) { it ->
                it.isSuccess?.let {
                    hiddenLoading()
                    // On a successful save the label shows the device's current time, not a value
                    // returned by the server.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date = Date(System.currentTimeMillis())
                    binding.tvServiceTime.text = sdf.format(date)
                }
                it.isError?.let {
                    hiddenLoading()
                    toast(it)
                }
                if (it.isLoading) {
                    showLoading()
                }
            }
            articleLiveData.observe(this@MainMessageActivity) { it ->
                it.isSuccess?.let {
                    hiddenLoading()
                    // The result must contain a `"list"` object holding a `"data"` array. Gson
                    // returns null for a missing member, and the chained `asJsonObject` call on
                    // that null throws.
                    refreshArticle(it.get("list").asJsonObject.get("data").asJsonArray)
                }
                it.isError?.let {
                    hiddenLoading()
                    toast(it)
                }
                if (it.isLoading) {
                    showLoading()
                }
            }

        }

    }

    /**
     * Each message panel opens `TaskListActivity` with a `"task"` code: `"1"` for tasks, `"2"` for
     * flow, `"6"` for installation and `"4"` for shop notices. Logged-out users are sent to login
     * instead. The news panel only expands or collapses, and the service panel only records the
     * visit time.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.clNewsAnnouncement -> {
                // The visibility of the article list is the toggle state. The icon is swapped to
                // match, so no separate flag is kept.
                if (binding.contentView.visibility == View.VISIBLE) {
                    binding.imgExpand.setImageResource(R.drawable.icon_open_message)
                    binding.contentView.visibility = View.GONE
                } else {
                    binding.imgExpand.setImageResource(R.drawable.icon_close)
                    binding.contentView.visibility = View.VISIBLE
                }
            }
            R.id.clTask -> {
                if (BaseApplication.isLogin) {
                    var list = mutableListOf<Pair<String, Any>>()
                    list.add(Pair("task", "1"))
                    startActivity<TaskListActivity>(list)
                } else {
                    startActivity<LoginCodeActivity>()
                }

            }
            R.id.clFlow -> {
                if (BaseApplication.isLogin) {
                    var list = mutableListOf<Pair<String, Any>>()
                    list.add(Pair("task", "2"))
                    startActivity<TaskListActivity>(list)
                } else {
                    startActivity<LoginCodeActivity>()
                }

            }
            R.id.clService -> {
                if (BaseApplication.isLogin) {
                    // No screen is opened. The `saveTime` observer updates the service time label
                    // when the save succeeds.
                    viewModel.saveServiceTime(System.currentTimeMillis() / 1000)
                } else {
                    startActivity<LoginCodeActivity>()
                }

            }
            R.id.clInstallation -> {
                if (BaseApplication.isLogin) {
                    var list = mutableListOf<Pair<String, Any>>()
                    list.add(Pair("task", "6"))
                    startActivity<TaskListActivity>(list)
                } else {
                    startActivity<LoginCodeActivity>()
                }

            }
            R.id.clShopNotice -> {
                if (BaseApplication.isLogin) {
                    var list = mutableListOf<Pair<String, Any>>()
                    list.add(Pair("task", "4"))
                    startActivity<TaskListActivity>(list)
                } else {
                    startActivity<LoginCodeActivity>()
                }

            }
            else -> {
            }
        }
    }

    /**
     * Starts at construction time, so a back press within 2000 ms of the activity being created
     * already exits without the toast.
     */
    private var firstTime = System.currentTimeMillis()
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTimeMillis = System.currentTimeMillis()
            // Double-back exit. A press more than 2000 ms after the last recorded one shows the
            // toast, records the time and consumes the event. A second press within 2000 ms posts
            // `ONFINISH` and finishes, then falls through to `super`.
            if (currentTimeMillis - firstTime > 2000) {
                BaseApplication.sApplication.toast(
                    getString(R.string.another_click_to_quit)
                )
                firstTime = currentTimeMillis
                return true
            }
            LiveDataBus.getInstance().with(Constant.ONFINISH).value = true
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Rebuilds the announcement list: each article adds a title row and a divider, then one
     * trailing "more" row is added. For example, 3 articles give 3 rows + 3 dividers + 1 = 7
     * children. Clearing first keeps reloads from stacking duplicates.
     */
    private fun refreshArticle(articles: JsonArray) {
        binding.run {
            contentView.removeAllViews()
            for (i in 0 until articles.size()) {
                val item = DataBindingUtil.inflate<ItemAnnouncementBinding>(
                    layoutInflater, R.layout.item_announcement, null, false
                )
                item.tvVersion.text = articles.get(i).asJsonObject.get("title").asString
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                contentView.addView(item.root, params)
                // The article id is stored on the row's tag so its click listener can build the
                // URL without capturing the loop index.
                item.root.tag = articles[i].asJsonObject.get("id").asString
                item.root.setOnClickListener {
                    val articleId = it.tag.toString()
                    var list = mutableListOf<Pair<String, Any>>()
                    list.add(
                        Pair(
                            "webview_url",
                            CommonRepository.configUrl.get(Constant.CICPPRE) + "articleId=" + articleId
                        )
                    )
                    startActivity<WebViewActivity>(list)
                }
                val view = View(this@MainMessageActivity)
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        this@MainMessageActivity,
                        R.color.voice_pressed
                    )
                )
                val dividerParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen.dp_0_1).toInt()
                )
                contentView.addView(view, dividerParams)
            }
            val view = TextView(this@MainMessageActivity)
            view.text = getString(R.string.more)
            view.setTextColor(ContextCompat.getColor(this@MainMessageActivity, R.color.color_db312a))
            view.gravity = Gravity.CENTER
            // The `sp` dimension resource is already converted to pixels by
            // `getDimensionPixelSize`, so the size is set in `COMPLEX_UNIT_PX` to avoid scaling it
            // twice.
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()
            )
            view.setBackgroundColor(ContextCompat.getColor(this@MainMessageActivity, R.color.white))
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.dp_50).toInt()
            )
            contentView.addView(view, params)
            view.setOnClickListener {
                var list = mutableListOf<Pair<String, Any>>()
                list.add(
                    Pair(
                        "webview_url",
                        CommonRepository.configUrl.get(Constant.CICPPRE) + "articleList"
                    )
                )
                startActivity<WebViewActivity>(list)
            }
        }
    }

}
