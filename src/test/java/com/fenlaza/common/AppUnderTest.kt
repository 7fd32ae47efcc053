package com.fenlaza.common

import android.app.Application
import android.os.Looper
import backend.Backend
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.bean.User
import com.google.gson.Gson
import com.fenlaza.common.api.CommonRepository
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as its Application starts it, with the base-URL setting pointing at the backend
 * stand-in and, unless a test fetches it itself, the config table loaded.
 */
object AppUnderTest {
    val backend: Backend by lazy { Backend(seed = File("stubs/backend/seed.json")).start() }

    fun start(loadConfig: Boolean = true): Application {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.baseurl = backend.baseUrl
        // Android's runtime always has a default handler, which the app's crash handler keeps.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        if (loadConfig) runBlocking { CommonRepository().getConfigUrls().catch { }.collect { } }
        return app
    }

    /** Stores a login of the seeded user as the login screens do, and returns the phone. */
    fun login(): String {
        val mobile = "13800138000"
        BaseApplication.userJson = backend.login(mobile)
        BaseApplication.user = Gson().fromJson(BaseApplication.userJson, User::class.java)
        BaseApplication.isLogin = true
        return mobile
    }

    /** Runs the main looper until condition holds, as the app's background calls answer. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
