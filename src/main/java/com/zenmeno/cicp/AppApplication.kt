/*
 * This Application class starts Koin, configures Tencent push and reports process lifecycle
 * statistics. It also relays switches between foreground and background to whichever MainActivity
 * or WebViewActivity is on top. Push auto-init is turned off in attachBaseContext, and initPush
 * applies the push options later. When isFirst is false, each switch wraps one ProcessLifeEvent in
 * Behaviors, serializes it to JSON and enqueues it as a one-time StatisticsWork. The companion
 * holds process-wide mutable state that other classes read and write.
 */
package com.zenmeno.cicp

import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.crash.CrashExceptionUtils
import com.fenlaza.base.ext.loge
import com.fenlaza.base.lifecycle.StackManager
import com.fenlaza.base.statistics.ProcessLifeEvent
import com.fenlaza.common.Constant
import com.fenlaza.common.statistics.Behaviors
import com.fenlaza.common.statistics.StatisticsWork
import com.zenmeno.cicp.bean.PosterInfo
import com.zenmeno.cicp.di.appModules
import com.zenmeno.cicp.tpnspush.BadgeIntentService
import com.zenmeno.cicp.tpnspush.RomUtils
import com.zenmeno.cicp.ui.webview.MainActivity
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.tencent.android.tpush.XGPushConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * As a Configuration.Provider, the class supplies the WorkManager configuration returned below.
 */
class AppApplication : BaseApplication(), Configuration.Provider {


    /**
     * WorkManager starts on first use with this configuration; work runs in the app's own process.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * 初始化 : Koin
     */
    override fun init() {
        startKoin {
            androidContext(this@AppApplication)
            // Dependencies from appModules can be resolved only after this call has run.
            modules(appModules())
        }

    }


    /**
     * 伴生对象: 全局状态及初始化
     */
    companion object {
        /**
         * This counter is incremented only in onForeground, and only while MainActivity is the
         * current activity.
         */
        var foregroundNum: Int = 0

        var loginOut: Boolean = false

        var posterInfo: PosterInfo? = null

        var showLocationDialog: Boolean = false

        var region: String = ""

        var isToMinePage: Boolean = true

        /**
         * When nonzero, the Xiaomi badge service is started as the app goes to the background.
         */
        var badgeCount = 0

        /**
         * Starts at -1 and is never changed in this class.
         */
        var backgroundNum = -1

        /**
         * 初始化 : 腾讯推送
         */
        fun initPush() {
            // Debug logging is switched off and pull-up of other apps is enabled. The crash
            // handler is registered in the same step.
            XGPushConfig.enableDebug(sApplication, false)
            XGPushConfig.enablePullUpOtherApp(sApplication, true)
            CrashExceptionUtils.register()

        }

        /**
         * 初始化 : 统计数据
         */
        fun initWorkManager() {
            // starttime is in whole seconds, so 1700000000123 ms becomes 1700000000.
            val processLifeEvent = ProcessLifeEvent(
                Constant.APP_ID,
                appVersion,
                DeviceUtils.getManufacturer(),
                DeviceUtils.getModel(),
                "Android",
                DeviceUtils.getSDKVersionName(),
                DeviceUtils.getUniqueDeviceId(),
                "A000001",
                "启动示例APP",
                starttime = System.currentTimeMillis() / 1000
            )

            val behaviors = Behaviors(listOf<ProcessLifeEvent>(processLifeEvent))

            // Behaviors is passed as a JSON string because WorkManager input Data holds only
            // primitives and strings, within a size limit.
            val workRequest = OneTimeWorkRequestBuilder<StatisticsWork>()
                .setInputData(
                    workDataOf(
                        StatisticsWork.KEY_OF_BEHAVIORS to Gson().toJson(behaviors)
                    )
                )
                .build()

            // enqueue returns at once, and the job runs later in the process set by
            // getWorkManagerConfiguration.
            WorkManager.getInstance(sApplication).enqueue(workRequest)
        }
    }


    /**
     * 前台方法
     */
    override fun onForeground() {
        "onForeground".loge("ktx")
        //当从后台切到前台的时候发送统计信息
        if (StackManager.findActivity(MainActivity::class.java)) {
            // Activities are matched by exact class with ==, so subclasses of either activity are
            // not notified.
            StackManager.currentActivity?.let {
                if (it::class.java == MainActivity::class.java) {
                    (it as MainActivity).onForeground()
                    foregroundNum++
                }
                if (it::class.java == WebViewActivity::class.java) {
                    (it as WebViewActivity).onForeground()
                }
            }
        }
        // While isFirst is true, no start event is reported.
        if (!isFirst) {
            initWorkManager()
        }
    }


    /**
     * 后台方法
     */
    override fun onBackground() {
        "onBackground".loge("ktx")
        // This mirrors onForeground but increments no counter.
        if (StackManager.findActivity(MainActivity::class.java)) {
            StackManager.currentActivity?.let {
                if (it::class.java == MainActivity::class.java) {
                    (it as MainActivity).onBackground()
                }
                if (it::class.java == WebViewActivity::class.java) {
                    (it as WebViewActivity).onBackground()
                }
            }
        }
        if (!isFirst) {
            // The payload matches initWorkManager except for the event code and name.
            val processLifeEvent = ProcessLifeEvent(
                Constant.APP_ID,
                appVersion,
                DeviceUtils.getManufacturer(),
                DeviceUtils.getModel(),
                "Android",
                DeviceUtils.getSDKVersionName(),
                DeviceUtils.getUniqueDeviceId(),
                "A000003",
                "切换示例APP到后台",
                starttime = System.currentTimeMillis() / 1000
            )
            val behaviors = Behaviors(listOf<ProcessLifeEvent>(processLifeEvent))
            val workRequest = OneTimeWorkRequestBuilder<StatisticsWork>()
                .setInputData(
                    workDataOf(
                        StatisticsWork.KEY_OF_BEHAVIORS to Gson().toJson(behaviors)
                    )
                )
                .build()
            WorkManager.getInstance(sApplication).enqueue(workRequest)

            // The badge count is sent as the "badgeCount" extra, and only on Xiaomi ROMs.
            if (RomUtils.isXiaomi() && badgeCount != 0) {
                startService(
                    Intent(
                        applicationContext,
                        BadgeIntentService::class.java
                    ).putExtra("badgeCount", badgeCount)
                )
            }
        }

    }


    /**
     * 依附方法: 设置腾讯推送自动初始化关闭
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Setting this in attachBaseContext, before onCreate, keeps the push SDK from initializing
        // by itself.
        XGPushConfig.setAutoInit(false)
    }


}
