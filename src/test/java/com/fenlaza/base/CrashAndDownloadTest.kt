package com.fenlaza.base

import android.app.Activity
import android.os.Looper
import com.fenlaza.base.crash.CrashExceptionUtils
import com.fenlaza.base.crash.NetException
import com.fenlaza.base.download.DownloadUtil
import com.fenlaza.base.download.ProgressListener
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class CrashAndDownloadTest {
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        BaseApplication.sApplication = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        server?.stop(0)
        stopKoin()
    }

    private val filesDir get() = BaseApplication.sApplication.getExternalFilesDir(null)!!

    @Test
    fun crashIsWrittenToALogAndZipped() {
        // Android's runtime always has a default handler for register() to keep.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        CrashExceptionUtils.register()
        // A NetException is logged without ending the process.
        val error = NetException("request failed").apply { initCause(IOException("socket closed")) }
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)

        val logs = File(filesDir, "crash_logInfo").listFiles()!!
        assertEquals(1, logs.size)
        // External storage takes no colons in a file name.
        assertFalse(logs[0].name, logs[0].name.contains(":"))
        val text = logs[0].readText()
        assertTrue(text.contains("request failed") && text.contains("socket closed"))
        ZipFile(File(filesDir, "logZip/crash_logInfo.zip")).use { zip ->
            assertEquals(listOf(logs[0].name), zip.entries().toList().map { it.name })
        }
    }

    @Test
    fun downloadSavesTheFileAndReportsProgress() {
        val payload = ByteArray(20_000) { (it % 251).toByte() }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/app.apk") { exchange ->
                exchange.sendResponseHeaders(200, payload.size.toLong())
                exchange.responseBody.use { it.write(payload) }
            }
            start()
        }
        val progress = mutableListOf<Int>()
        val failures = mutableListOf<Exception>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DownloadUtil.downloadFile(activity,
            "http://127.0.0.1:${server!!.address.port}/app.apk", recorder(progress, failures))

        val file = File(filesDir, DownloadUtil.APK_NAME)
        waitFor { progress.lastOrNull() == 100 && file.length() == payload.size.toLong() }
        assertTrue(file.readBytes().contentEquals(payload))
        assertEquals(progress.sorted(), progress)
        assertTrue(failures.isEmpty())
    }

    @Test
    fun anErrorStatusIsAFailureAndSavesNoFile() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/missing.apk") { exchange ->
                exchange.sendResponseHeaders(404, 9)
                exchange.responseBody.use { it.write("not found".toByteArray()) }
            }
            start()
        }
        val failures = mutableListOf<Exception>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DownloadUtil.downloadFile(activity, "http://127.0.0.1:${server!!.address.port}/missing.apk",
            recorder(mutableListOf(), failures))
        waitFor { failures.isNotEmpty() }
        assertFalse(File(filesDir, DownloadUtil.APK_NAME).exists())
    }

    @Test
    fun downloadFromAnUnreachableServerReportsFailure() {
        val port = ServerSocket(0).use { it.localPort }
        val failures = mutableListOf<Exception>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DownloadUtil.downloadFile(activity, "http://127.0.0.1:$port/app.apk",
            recorder(mutableListOf(), failures))

        waitFor { failures.isNotEmpty() }
    }

    private fun recorder(steps: MutableList<Int>, failures: MutableList<Exception>) =
        object : ProgressListener {
            override fun onProgress(progress: Int) {
                steps.add(progress)
            }

            override fun onFailure(exception: Exception) {
                failures.add(exception)
            }
        }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
