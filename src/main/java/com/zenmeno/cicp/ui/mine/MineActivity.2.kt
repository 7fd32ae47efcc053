package com.zenmeno.cicp.ui.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.lifecycle.StackManager
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.login.LoginCodeActivity
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MainBottomMenu
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.ItemBottomMenuBinding
import com.zenmeno.cicp.ui.webview.MainActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {

    private lateinit var layout: DialogBindPhoneBinding

    private fun startMain(pageKey: String) {
        startActivity<MainActivity>("page" to pageKey)

    }

    private fun initBottomMenu() {
        // Clearing first lets this run again without duplicating items.
        binding.menuLayout.removeAllViews()
        getMainViewModel().getLocalMainBottomMenu().forEach { menu ->
            val menuBinding = DataBindingUtil.inflate<ItemBottomMenuBinding>(
                LayoutInflater.from(mContext), R.layout.item_bottom_menu, null, false
            )
            // Zero width with weight 1 gives every item an equal share of the row.
            val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f
            layoutParams.gravity = Gravity.BOTTOM
            menuBinding.menuText.text = menu.name
            // parseColor throws if the color string is not a valid color.
            menuBinding.menuText.setTextColor(Color.parseColor(menu.color))
            Glide.with(mContext as FragmentActivity).load(menu.image).into(menuBinding.menuIconImg)
            if (menu.key == "my") {
                menuBinding.menuText.setTextColor(Color.parseColor(menu.color_select))
                Glide.with(mContext as FragmentActivity).load(menu.image_select)
                    .into(menuBinding.menuIconImg)
            }
            binding.menuLayout.addView(menuBinding.root, layoutParams)
            menuBinding.root.tag = menu
            menuBinding.root.setOnClickListener {
                // The tag set below holds this item's menu, so the cast relies on it being set
                // before any click.
                val _menu = it.tag as MainBottomMenu
                // This screen is the "my" page, so tapping its own item only records the click and
                // navigates nowhere.
                if (_menu.key == "my") {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                if (_menu.app_route.isNotBlank()) {
                    if (BaseApplication.isLogin()) {
                        try {
                            val intent = Intent()
                            // The route is suffixed with "zh" and launched by data only; if
                            // nothing can handle it, the exception is printed and this screen
                            // still finishes.
                            intent.data = Uri.parse(_menu.app_route + "zh")
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        finish()
                    } else {
                        startActivity<LoginCodeActivity>()
                    }
                } else {
                    if (BaseApplication.isLogin()) {
                        // After a visitor logs in, MainActivity is always started fresh and
                        // loginOut is set, so a later logged-out tap starts it fresh again.
                        if (BaseApplication.fromVistor) {
                            startMain(_menu.route)
                            AppApplication.loginOut = true
                            BaseApplication.fromVistor = false
                        } else {
                            // An existing MainActivity gets the route over the TOWEBVIEW bus
                            // instead of a second instance being started.
                            if (StackManager.findActivity(MainActivity::class.java)) {
                                LiveDataBus.getInstance().with(Constant.TOWEBVIEW)
                                    .setValue(_menu.route)
                            } else {
                                startMain(_menu.route)
                            }
                        }
                        finish()
                    } else {
                        // Only this item sends a logged-out user to login, and this screen stays
                        // open.
                        if (_menu.name == "客户") {
                            startActivity<LoginCodeActivity>()
                        } else {
                            // The loginOut flag is consumed here, so only the first logged-out tap
                            // forces a fresh start.
                            if (AppApplication.loginOut) {
                                startMain(_menu.route)
                                AppApplication.loginOut = false
                            } else {
                                if (StackManager.findActivity(MainActivity::class.java)) {
                                    LiveDataBus.getInstance().with(Constant.TOWEBVIEW)
                                        .setValue(_menu.route)
                                } else {
                                    startMain(_menu.route)
                                }
                            }
                            finish()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
        }
    }

}
