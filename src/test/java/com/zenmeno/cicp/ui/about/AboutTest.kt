/*
 * Covers the about area after login. It checks the version, the privacy and agreement links,
 * sharing through WeChat, a refused share, feedback with text and picked pictures, and the
 * community page. Each screen is reached by launching the intent the previous screen started,
 * which opened() takes. tearDown clears the backend's feedbacks and appShares before stopping, so
 * one test's records cannot satisfy another's waits.
 */
package com.zenmeno.cicp.ui.about

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.rowAt
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.Constant
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.zenmeno.cicp.R
import com.zenmeno.cicp.api.AppRetrofitClient
import com.zenmeno.cicp.ui.community.CommunityActivity
import com.zenmeno.cicp.ui.setting.SettingActivity
import com.zenmeno.cicp.ui.webview.command
import com.zenmeno.cicp.ui.webview.WebViewActivity
import com.zenmeno.cicp.wxapi.WXEntryActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
        AppUnderTest.login()
        // One second of looper time after login lets posted work run before the first screen
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun tearDown() {
        backend.feedbacks.clear()
        backend.appShares.clear()
        AppUnderTest.stop()
    }

    /**
     * Consumes the next started intent, or returns null if none.
     */
    private fun Activity.opened() = shadowOf(this).nextStartedActivity

    /** The about screen as the settings' about row opens it. */
    private fun openAbout(): AboutActivity {
        val settings = AppUnderTest.launch(SettingActivity::class.java)
        settings.binding.tvAbout.performClick()
        return AppUnderTest.launch(AboutActivity::class.java, settings.opened())
    }

    @Test
    fun aboutShowsTheVersionItsPagesAndSharesTheApp() {
        val about = openAbout()
        assertTrue(about.binding.tvVersion.text.endsWith(BaseApplication.appVersion))
        about.binding.tvPrivacyPolicy.performClick()
        assertEquals("${backend.baseUrl}h5/Privacy", about.opened().getStringExtra("webview_url"))
        about.binding.tvServiceClause.performClick()
        val agreement = about.opened()
        assertEquals(WebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals("${backend.baseUrl}h5/agreement", agreement.getStringExtra("webview_url"))

        about.binding.tvShare.performClick()
        // Looked up again on each call because the sheet may show only after a later looper pass.
        fun sheet() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.tvWeixin) != null }
        waitFor { sheet() != null }
        sheet()!!.findViewById<View>(R.id.tvWeixin).performClick()
        // WeChat answers the share through its callback screen.
        AppUnderTest.launch(WXEntryActivity::class.java).onResp(SendMessageToWX.Resp().apply { errCode = 0 })
        waitFor { backend.appShares.isNotEmpty() }
    }

    @Test
    fun aShareTheServerRefusesEndsWithTheServersMessage() {
        // A copy of the user with only the token replaced, which the backend refuses.
        BaseApplication.user = BaseApplication.user!!.copy(token = "expired")
        // catch {} swallows any thrown error, so toList keeps the states emitted so far. The last
        // state's isError holds the server's message.
        val states = runBlocking { AboutRepository(AppRetrofitClient.service).wechatShare().catch { }.toList() }
        assertEquals("请先登录", states.last().isError)
    }

    @Test
    fun feedbackUploadsThePickedPicturesWithTheText() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val about = openAbout()
        about.binding.tvFeedback.performClick()
        val feedback = AppUnderTest.launch(FeedbackActivity::class.java, about.opened())
        val b = feedback.binding

        // Submitting with no text shows the input_feedback toast.
        b.btnSubmit.performClick()
        assertEquals(feedback.getString(R.string.input_feedback),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text.toString())

        b.edFeedback.setText("页面打不开")
        // Five characters give "5/300".
        assertEquals(feedback.getString(R.string.is_input) + "5/300", b.tvInputNumber.text.toString())
        // The album, as PictureSelector hands back a picked picture.
        fun pick(name: String, fill: Byte): File {
            // Each file is 300 bytes of its own fill value, so the upload check can tell the two
            // pictures apart.
            val file = File(feedback.getExternalFilesDir(null), name).apply { writeBytes(ByteArray(300) { fill }) }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            b.imgPhoto.performClick()
            // Returns RESULT_OK with the selection list to the request the chooser started. path
            // and realPath both point at the file.
            shadowOf(feedback).receiveResult(pickFromAlbum(feedback), Activity.RESULT_OK,
                android.content.Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                    arrayListOf(LocalMedia().apply { path = file.path; realPath = file.path })))
            return file
        }
        pick("removed.jpg", 2)
        // A picture deleted from the grid stays out of what is picked next and sent.
        b.rvPicture.rowAt(0).findViewById<View>(R.id.ivDel).performClick()
        val picture = pick("shot.jpg", 1)
        // Only shot.jpg is left in the adapter.
        assertEquals(1, feedback.mAdapter.data.size)

        b.btnSubmit.performClick()
        waitFor { backend.feedbacks.isNotEmpty() }
        val (_, text, pictures) = backend.feedbacks.single()
        assertEquals("页面打不开", text)
        // pictures ends with commas, and after trimming this holds the single URL. The part after
        // "/files/" keys the backend's uploads, whose bytes must match shot.jpg.
        val uploaded = pictures.trimEnd(',')
        assertTrue(backend.uploads[uploaded.substringAfter("/files/")]!!.contentEquals(picture.readBytes()))
        waitFor { feedback.isFinishing }
    }

    /** Taps the album in the chooser and returns the gallery request it starts. */
    private fun pickFromAlbum(feedback: FeedbackActivity): android.content.Intent {
        // Granted first so that tapping the album goes straight to the gallery request.
        shadowOf(feedback.application).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chooser = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.tvFile) != null }
        chooser.findViewById<View>(R.id.tvFile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the for-result starts until one has a requestCode of 0 or more. If none does, the
        // sequence ends at null and first() throws.
        return generateSequence { shadowOf(feedback).nextStartedActivityForResult }.first { it.requestCode >= 0 }.intent
    }

    @Test
    fun theCommunityPageOpensTheAddressTheServerGives() {
        val main = AppUnderTest.openShell("index")
        // The command is sent with an empty argument.
        main.binding.webView.command(Constant.TOCOMMUNITYPAGE, "")
        val community = AppUnderTest.launch(CommunityActivity::class.java, main.opened())
        // The community screen finishes once it has started the page with the server's address.
        waitFor { community.isFinishing }
        assertEquals("${backend.baseUrl}h5/community", community.opened().getStringExtra("webview_url"))
    }
}
