package com.zenmeno.cicp.ui.webview

import android.widget.TextView
import backend.Backend
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.ui.main.PosterActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
        BaseApplication.isFirst = false
    }

    @After
    fun tearDown() {
        backend.latestVersion = null
        backend.reminders.clear()
        AppUnderTest.stop()
    }

    private fun openShell(): MainActivity {
        val main = AppUnderTest.openShell("index")
        waitFor { shadowOf(main.binding.webView).lastLoadedUrl != null }
        return main
    }

    private fun updateDialogTitle(): String? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()

    @Test
    fun aNewerVersionOnTheServerShowsTheUpdateDialog() {
        backend.publish("9.9.9", "修复问题")
        val main = openShell()
        waitFor { updateDialogTitle() != null }
        assertEquals(main.getString(R.string.new_version) + " 9.9.9", updateDialogTitle())
    }

    @Test
    fun theSameVersionShowsNoDialog() {
        backend.publish(BaseApplication.appVersion, "当前版本")
        openShell()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(null, updateDialogTitle())
    }

    @Test
    fun theUnreadTotalReachesTheBadge() {
        val mobile = AppUnderTest.login()
        repeat(3) { backend.reminders.add(Backend.Reminder("$it", mobile, "1", "t", "c", "2026-01-01", false)) }
        backend.reminders.add(Backend.Reminder("9", mobile, "1", "t", "c", "2026-01-01", true))
        AppApplication.badgeCount = 0
        openShell()
        waitFor { AppApplication.badgeCount == 3 }
    }

    @Test
    fun crashLogsAreUploadedAndThenDeleted() {
        val files = BaseApplication.sApplication.getExternalFilesDir(null)!!
        File(files, "crash_logInfo").apply { mkdirs() }.resolve("crash.log").writeText("boom")
        openShell()
        waitFor { backend.uploads.keys.any { it.endsWith("crash_logInfo.zip") } }
        waitFor { File(files, "logZip").list().isNullOrEmpty() }
    }

    @Test
    fun theWakeAdOpensThePoster() {
        val main = openShell()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        waitFor {
            shadowOf(main).peekNextStartedActivityForResult()?.intent?.component?.className == PosterActivity::class.java.name
        }
        assertEquals(backend.baseUrl + "files/poster.png", BaseApplication.poster_image)
        assertTrue(File(BaseApplication.poster_image_abs).length() > 0)
    }

    @Test
    fun thePagesFileInputGetsThePickedPicture() {
        shadowOf(BaseApplication.sApplication).grantPermissions(android.Manifest.permission.CAMERA)
        val main = openShell()
        var picked: Array<android.net.Uri>? = null
        val params = object : android.webkit.WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = android.content.Intent()
        }
        // The picker ignores a tap within 0.6 s of the clock's start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(main.binding.webView).webChromeClient!!
            .onShowFileChooser(main.binding.webView, { picked = it }, params)
        ShadowLooper.idleMainLooper()
        val gallery = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.requestCode >= 0 }
        val media = com.luck.picture.lib.entity.LocalMedia().apply { path = "/sdcard/DCIM/car.jpg" }
        shadowOf(main).receiveResult(gallery.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putParcelableArrayListExtra(
                com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        ShadowLooper.idleMainLooper()
        assertEquals("file:///sdcard/DCIM/car.jpg", picked!!.single().toString())
    }
}
