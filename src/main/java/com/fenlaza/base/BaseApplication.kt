/*
 * Records the application in a shared companion, registers activity and process lifecycle
 * observers according to two switches, reads the app version, initializes MMKV, restores the saved
 * user from JSON, and finally calls the subclass init. The companion holds app-wide state:
 * settings delegated to Preference, plus in-memory fields such as user, pushToken and visitor data
 * that last only for the process. logout clears the login flag, the in-memory user and the saved
 * JSON together.
 */
package com.fenlaza.base

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.fenlaza.base.bean.User
import com.fenlaza.base.bean.VisitorPathInfo
import com.fenlaza.base.lifecycle.AppLifeObserver
import com.fenlaza.base.lifecycle.LifeCycleCallBack
import com.fenlaza.base.tools.Preference
import com.tencent.mmkv.MMKV
import org.koin.core.error.KoinAppAlreadyStartedException

abstract class BaseApplication : Application(), AppLifeObserver.AppLifeCallback {

    override fun onCreate() {
        super.onCreate()
        // Assigned before install, which registers the activity callbacks through sApplication;
        // reading this lateinit before this point throws.
        sApplication = this
        install()
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        MMKV.initialize(this)

        // Runs only when the flag says logged in and JSON is stored; if parsing yields null or a
        // user with a null token, the flag is turned off, so a restored user keeps the flag only
        // when it has a token.
        if (isLogin && userJson.isNotBlank()) {
            Companion.user = Gson().fromJson(userJson, User::class.java)
            if (Companion.user != null) {
                if (Companion.user?.token == null) {
                    isLogin = false
                }
            } else {
                isLogin = false
            }
        }

        // Called last so a subclass's init already sees the restored user and login flag.
        init()
    }

    private fun install() {
        // Both switches are read here once, so changing them only has an effect if done before
        // onCreate runs.
        if (watchActivityLife) {
            sApplication.registerActivityLifecycleCallbacks(LifeCycleCallBack())
        }
        if (watchAppLife) {
            ProcessLifecycleOwner.get()
                .lifecycle
                .addObserver(AppLifeObserver(this))
        }
    }

    @Throws(KoinAppAlreadyStartedException::class)
    abstract fun init()

    companion object {
        /**
         * 关于是否监听 activity 的一些开关
         */
        var watchActivityLife = true
        var watchAppLife = true

        var isFirst by Preference("is_first", true)
        var isLogin by Preference("is_login", false)
        var userJson by Preference("user_gson", "")
        var baseurl by Preference("base_url", "")
        var adcode by Preference("adcode", "")
        var scenvironment by Preference("scenvironment", "")
        var notificId by Preference("NOTIFICA_ID", 99)
        var notificEnabled by Preference("NOTIFICA_ENABLED", "")
        var poster_image by Preference("poster_image", "")
        var poster_image_abs by Preference("poster_image_ABS", "")
        var welcome_image by Preference("welcome_image", "")
        var welcome_image_abs by Preference("welcome_image_ABS", "")
        var welcome_h5_url by Preference("welcome_h5_url", "")
        var location_permissions by Preference("location_permissions", true)
        var show_photo_state_permissions by Preference("show_photo_state_permissions", false)
        var user: User? = null
        lateinit var sApplication: Application
        lateinit var appVersion: String
        // Reading it before anything assigns it throws UninitializedPropertyAccessException.
        lateinit var pushToken: String
        var isNotification = false
        var notificationUrl = ""
        var fromVisitor = false
        var visitorPath : VisitorPathInfo? = null

        //首次请求定位权限的状态，初始为 -1
        var isFirstRequestLocationPermission = -1

        /**
         * Forgets the logged-in user, as the page's clearUserToken does.
         */
        fun logout() {
            // Clearing all three together keeps the next onCreate from restoring this user.
            isLogin = false
            user = null
            userJson = ""
        }
    }
}
