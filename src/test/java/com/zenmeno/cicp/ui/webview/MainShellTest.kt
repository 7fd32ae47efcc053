/*
 * Tests the work the main shell starts by itself once opened: the version check and in-app update
 * download, the unread reminder count, crash-log upload, the wake-up poster and the page's file
 * chooser. Each test seeds the test backend before calling openShell, so the shell's start-up
 * requests see the seeded data. tearDown clears the published version and the reminders before
 * stopping the app, so that neither carries into the next test. Results produced off the main
 * thread are awaited with waitFor.
 */
package com.zenmeno.cicp.ui.webview

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.fenlaza.base.download.DownloadUtil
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
import org.robolectric.shadows.ShadowEnvironment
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

    /**
     * Opens the shell on "index" and returns only after its web view has loaded a URL.
     */
    private fun openShell(): MainActivity {
        val main = AppUnderTest.openShell("index")
        waitFor { shadowOf(main.binding.webView).lastLoadedUrl != null }
        return main
    }

    /**
     * Returns the title of the most recent dialog, but only while that dialog is showing. It is
     * null when no dialog is up or the dialog has no tvTitle; the tests use this to tell whether
     * the update dialog is on screen.
     */
    private fun updateDialogTitle(): String? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()

    @Test
    fun aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // External storage is marked mounted so the download has somewhere to write. The
        // 50,000-byte APK repeats the pattern 0 to 6, so the saved file can be compared with it
        // byte for byte.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        backend.publish("9.9.9", "修复 问题", apk = ByteArray(50_000) { (it % 7).toByte() })
        val main = openShell()
        waitFor { updateDialogTitle() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The title is the new_version string, a space, then the published version, for example "…
        // 9.9.9".
        assertEquals(main.getString(R.string.new_version) + " 9.9.9", updateDialogTitle())
        // The published notes "修复 问题" are shown with the space removed.
        assertEquals("修复问题", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        // An update that is not forced keeps its decline button visible.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.noConsent).visibility)

        // Every text the progress view takes is recorded, because only the final text remains once
        // the download ends.
        val shown = mutableListOf<String>()
        dialog.findViewById<TextView>(R.id.tvProgress).addTextChangedListener(object : com.fenlaza.common.widget.TextChangedListener() {
            override fun afterTextChanged(s: android.text.Editable?) { shown.add(s.toString()) }
        })
        dialog.findViewById<View>(R.id.consent).performClick()
        // Peeks without consuming, so the check can be polled and then read again. Only an
        // ACTION_VIEW start counts as the installer.
        fun install() = shadowOf(main).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW }
        waitFor { install() != null }
        assertEquals("安装", dialog.findViewById<TextView>(R.id.tvProgress).text.toString())
        // The progress showed as a percentage on its way.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("正在下载 \\d+%")) })
        val intent = install()!!
        // The installer intent uses the package-archive MIME type and a URI from the app's
        // FileProvider authority.
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("com.zenmeno.cicp.fileprovider", intent.data!!.authority)
        val apk = File(main.getExternalFilesDir(null), DownloadUtil.APK_NAME)
        // Waits until the file reaches its full 50,000 bytes before comparing contents, since the
        // file may still be being written.
        waitFor { apk.length() == 50_000L }
        assertTrue(apk.readBytes().contentEquals(backend.latestVersion!!.file))
    }

    @Test
    fun aForcedUpdateCannotBeDeclined() {
        // isForce "1" must hide the decline button.
        backend.publish("9.9.9", "必须更新", isForce = "1")
        openShell()
        waitFor { updateDialogTitle() != null }
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.noConsent).visibility)
    }

    @Test
    fun theSameVersionShowsNoDialog() {
        backend.publish(BaseApplication.appVersion, "当前版本")
        openShell()
        // There is nothing to wait for here, so the looper is idled 20 times with a 20 ms sleep
        // each, about 400 ms. This gives the version check time to answer before asserting that no
        // dialog appeared.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(null, updateDialogTitle())
    }

    @Test
    fun theUnreadTotalReachesTheBadge() {
        val mobile = AppUnderTest.login()
        // Three reminders for the user have false in their last field and one has true. The
        // expected badge of 3 counts only the first three.
        repeat(3) { backend.reminders.add(Backend.Reminder("$it", mobile, "1", "t", "c", "2026-01-01", false)) }
        backend.reminders.add(Backend.Reminder("9", mobile, "1", "t", "c", "2026-01-01", true))
        // The badge is reset so the wait cannot pass on a value left over from earlier.
        AppApplication.badgeCount = 0
        openShell()
        waitFor { AppApplication.badgeCount == 3 }
    }

    @Test
    fun crashLogsAreUploadedAndThenDeleted() {
        val files = BaseApplication.sApplication.getExternalFilesDir(null)!!
        // A log written under crash_logInfo must be uploaded under a name ending in
        // crash_logInfo.zip, after which the logZip directory must end up empty or absent.
        File(files, "crash_logInfo").apply { mkdirs() }.resolve("crash.log").writeText("boom")
        openShell()
        waitFor { backend.uploads.keys.any { it.endsWith("crash_logInfo.zip") } }
        waitFor { File(files, "logZip").list().isNullOrEmpty() }
    }

    @Test
    fun theWakeAdOpensThePoster() {
        val main = openShell()
        // Advancing the clock seven seconds lets the delayed poster start. Its image URL is then
        // stored in poster_image and the image file is written to poster_image_abs.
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
        // Minimal chooser parameters asking for one image, with capture off and an empty intent.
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
        // Takes started-for-result records until one has a non-negative request code, skipping
        // entries with a negative code.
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
