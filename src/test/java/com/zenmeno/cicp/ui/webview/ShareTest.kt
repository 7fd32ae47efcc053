/*
 * Tests that sharing a task through the toWeixin command shows the share sheet. Once WeChat's
 * entry activity reports success, the backend must be told exactly once that the task is finished,
 * with the user's mobile and the task's type, task_id and id.
 */
package com.zenmeno.cicp.ui.webview

import android.widget.TextView
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.zenmeno.cicp.R
import com.zenmeno.cicp.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun aSharedTaskIsReportedFinishedOnceWechatAnswers() {
        val mobile = AppUnderTest.login()
        val main = AppUnderTest.openShell("task")
        // finishedTasks is cleared after the shell opens, so only this share's report is recorded.
        backend.finishedTasks.clear()

        main.binding.webView.command("toWeixin", mapOf("title" to "任务", "desc" to "分享赢奖励",
            "share_url" to backend.url("cicp_index") + "task", "type" to "2", "task_id" to "5", "id" to "9"))
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertTrue(sheet.findViewById<TextView>(R.id.tvWeixin) != null)
        // A web page that shared nothing is open too: it leaves the answer to the shell.
        AppUnderTest.launch(WebViewActivity::class.java, android.content.Intent().putExtra("webview_url", backend.url("cicp_index") + "news"))

        // WeChat answers the share through the app's entry screen.
        val entry = AppUnderTest.launch(WXEntryActivity::class.java)
        // errCode 0 is a successful answer, and the entry activity must finish itself after
        // handling it.
        entry.onResp(SendMessageToWX.Resp().apply { errCode = 0 })
        assertTrue(entry.isFinishing)
        waitFor { backend.finishedTasks.isNotEmpty() }
        // The short pause after the first report lets any second report arrive. The equality check
        // therefore proves there was exactly one, even with the extra WebViewActivity open.
        Thread.sleep(200)
        assertEquals(listOf(listOf(mobile, "2", "5", "9")), backend.finishedTasks)
    }
}
