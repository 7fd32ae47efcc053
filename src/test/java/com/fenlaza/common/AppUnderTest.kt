package com.fenlaza.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import backend.Backend
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.bean.User
import com.google.gson.Gson
import com.zenmeno.cicp.AppServiceImpl
import com.zenmeno.cicp.ui.webview.MainActivity
import com.fenlaza.common.api.CommonRepository
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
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
        // The process starts the manifest's providers with the app (Robolectric, on first use).
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
            .providers?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        if (loadConfig) runBlocking { CommonRepository().getConfigUrls().catch { }.collect { } }
        return app
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Opens a screen as the system does for intent, to be closed again by stop(). */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { opened.add(it) }.setup().get()

    /**
     * Ends the run as the process would: screens destroyed (so their observers of the app-wide
     * bus go), Koin stopped for the next Application, the default handler removed.
     */
    fun stop() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
        // A new process would rebuild FileProvider's roots, which name this run's folders, start
        // the picker's last-tap time (on the per-test clock) afresh and start ML Kit again.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        // ML Kit's context, which its start-up provider sets once a process.
        val mlKit = com.google.mlkit.common.sdkinternal.MlKitContext::class.java
        mlKit.declaredFields.single { it.type == mlKit }.apply { isAccessible = true }.set(null, null)
    }

    /** Opens the main shell on page, as the shared modules open it (IAppService). */
    fun openShell(page: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        AppServiceImpl().startMainActivity(app, page)
        return launch(MainActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    /** Stores a login of the seeded user as the login screens do, and returns the phone. */
    fun login(mobile: String = "13800138000"): String {
        BaseApplication.userJson = backend.login(mobile)
        BaseApplication.user = Gson().fromJson(BaseApplication.userJson, User::class.java)
        BaseApplication.isLogin = true
        return mobile
    }

    /** The row at position of a list, laid out on a screen tall enough to hold every row. */
    fun androidx.recyclerview.widget.RecyclerView.rowAt(position: Int): android.view.View {
        measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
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
