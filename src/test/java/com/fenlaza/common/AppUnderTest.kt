package com.fenlaza.common

import android.app.Application
import android.os.Looper
import backend.Backend
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.api.CommonRepository
import com.fenlaza.common.login.di.repositoryModule
import com.fenlaza.common.login.di.viewModelModule
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start BaseApplication and its subclass give the app, done for a test: the stores, the
 * base-URL setting pointing at the backend stand-in, Koin's login modules, then the config table.
 */
object AppUnderTest {
    val backend: Backend by lazy { Backend(seed = File("stubs/backend/seed.json")).start() }

    fun start(loadConfig: Boolean = true): Application {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.sApplication = app
        MMKV.initialize(app)
        BaseApplication.appVersion = "1.0.0"
        BaseApplication.baseurl = backend.baseUrl
        stopKoin()
        startKoin {
            androidContext(app)
            modules(viewModelModule, repositoryModule)
        }
        if (loadConfig) runBlocking { CommonRepository().getConfigUrls().catch { }.collect { } }
        return app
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
