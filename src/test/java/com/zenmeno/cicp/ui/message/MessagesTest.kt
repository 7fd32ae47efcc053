/*
 * Checks the message hub, the task list and the message centre against reminders and articles
 * seeded into the shared backend. remind adds one reminder whose title, content and page link all
 * derive from its id, so assertions can name the expected text by id. The hub is opened through
 * its deep link, as the bottom menu does, and each test logs in before seeding, since reminders
 * are keyed by the logged-in mobile. tearDown clears reminders, articles and service times because
 * the backend outlives a single test.
 */
package com.zenmeno.cicp.ui.message

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.rowAt
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.login.LoginCodeActivity
import com.zenmeno.cicp.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @After
    fun tearDown() {
        backend.reminders.clear()
        backend.articles.clear()
        backend.serviceTimes.clear()
        AppUnderTest.stop()
    }

    /**
     * read defaults to false, so a reminder counts toward its scene's badge unless marked read.
     * For id f2 the content is 内容f2 and the link ends in h5/taskf2.
     */
    private fun remind(mobile: String, scene: String, id: String, time: String, read: Boolean = false) =
        backend.reminders.add(Backend.Reminder(id, mobile, scene, "标题$id", "内容$id", time, read, "${backend.baseUrl}h5/task$id"))

    /** The message hub as the bottom menu's route opens it. */
    private fun openHub() = AppUnderTest.launch(MainMessageActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("cicp://message/zh")))

    @Test
    fun theHubShowsEachScenesLatestReminderAndTheStoresNews() {
        val mobile = AppUnderTest.login()
        remind(mobile, "2", "f1", "2026-12-01 08:00")
        remind(mobile, "2", "f2", "2026-12-02 08:00")
        remind(mobile, "6", "i1", "2026-12-03 08:00", read = true)
        remind(mobile, "4", "s1", "2026-12-04 08:00")
        backend.articles.add("7" to "新闻一")
        val hub = openHub()
        val b = hub.binding
        // Scene 2 holds two unread reminders: the card shows the later one, f2, and its badge
        // counts both, 2.
        waitFor { b.tvFlowContent.text.toString() == "内容f2" }
        assertEquals("2026-12-02 08:00", b.tvFlowTime.text.toString())
        assertEquals("2", b.cvFlowNumber.text.toString())
        // Scene 6's only reminder is read, so its card still shows the time but the badge is
        // hidden.
        waitFor { b.tvInstallationTime.text.toString() == "2026-12-03 08:00" }
        assertEquals(View.GONE, b.cvInstallationNumber.visibility)
        waitFor { b.tvShopContent.text.toString() == "内容s1" }
        assertEquals(View.VISIBLE, b.clShopNotice.visibility)
        // The news list: its article, a divider and "more".
        waitFor { b.contentView.childCount == 3 }
        b.contentView.getChildAt(0).performClick()
        val article = shadowOf(hub).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, article.component!!.className)
        assertEquals("${backend.baseUrl}h5/article?articleId=7", article.getStringExtra("webview_url"))

        // Tapping the service card must record a service time for the user on the backend and show
        // a time on the card.
        b.clService.performClick()
        waitFor { backend.serviceTimes[mobile] != null && b.tvServiceTime.text.isNotEmpty() }
        b.clFlow.performClick()
        val list = shadowOf(hub).nextStartedActivity
        assertEquals(TaskListActivity::class.java.name, list.component!!.className)
        assertEquals("2", list.getStringExtra("task"))
    }

    @Test
    fun aUserWhoIsNoStoreSeesNoShopCardAndLoggedOutTheCardsOpenLogin() {
        // A fresh random mobile gives a user of type 个人 that no other test has touched.
        val mobile = "136" + (10_000_000..99_999_999).random()
        backend.addUser(mobile, "pw1234", "个人")
        AppUnderTest.login(mobile)
        val b = openHub().binding
        waitFor { b.tvTaskContent.text.isNotEmpty() }
        assertEquals(View.GONE, b.clShopNotice.visibility)
        assertEquals(View.GONE, b.clNewsAnnouncement.visibility)

        // With isLogin false the cards open the code login screen instead of their lists.
        BaseApplication.isLogin = false
        val hub = openHub()
        hub.binding.clTask.performClick()
        assertEquals(LoginCodeActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTaskListPagesAndReadingOneClearsTheBadge() {
        val mobile = AppUnderTest.login()
        // Two unread reminders in scene 2, then fifteen read ones, old10 to old24, dated in
        // November so they sort after both.
        remind(mobile, "2", "new", "2026-12-10 08:00")
        remind(mobile, "2", "new2", "2026-12-09 08:00")
        (10..24).forEach { remind(mobile, "2", "old$it", "2026-11-$it 08:00", read = true) }
        val hub = openHub()
        waitFor { hub.binding.cvFlowNumber.visibility == View.VISIBLE }

        val tasks = AppUnderTest.launch(TaskListActivity::class.java,
            Intent(hub, TaskListActivity::class.java).putExtra("task", "2"))
        val rv: RecyclerView = tasks.binding.rvContent
        val adapter = rv.adapter as TaskListActivity.TaskListAdapter
        // The unread reminders, then the first page of ten read ones.
        waitFor { adapter.data.size >= 12 }
        // Two unread plus the first ten read give at least 12 rows, with new, the latest unread,
        // first.
        assertEquals("new", adapter.data[0].id)
        adapter.loadMoreModule.loadMoreToLoading()
        // Loading more adds the remaining five read ones: 12 + 5 = 17, and the oldest, old10,
        // comes last.
        waitFor { adapter.data.size == 17 }
        assertEquals("old10", adapter.data.last().id)

        rv.rowAt(0).performClick()
        assertEquals("${backend.baseUrl}h5/tasknew", shadowOf(tasks).nextStartedActivity.getStringExtra("webview_url"))
        waitFor { backend.reminders.first { it.id == "new" }.read }
        // Another of the scene is still unread: the badge stays until that one is read too.
        Thread.sleep(300)
        // Draining the looper after the real sleep lets the background read call and the badge
        // refresh finish, so the badge still showing is a result and not a refresh yet to run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, hub.binding.cvFlowNumber.visibility)
        rv.rowAt(1).performClick()
        waitFor { hub.binding.cvFlowNumber.visibility == View.GONE }
    }

    @Test
    fun theMessageCentreFromTheMinePageShowsItsCards() {
        val mobile = AppUnderTest.login()
        remind(mobile, "1", "t1", "2026-12-05 08:00")
        remind(mobile, "6", "i1", "2026-12-06 08:00")
        val centre = AppUnderTest.launch(MessageActivity::class.java)
        val b = centre.binding
        // Scene 6 has one unread reminder, so its card shows i1's content with count 1.
        waitFor { b.tvInstallationContent.text.toString() == "内容i1" }
        assertEquals("1", b.cvInstallationNumber.text.toString())
        // The task card also ends on i1's content, the later of the two seeded reminders.
        waitFor { b.tvTaskContent.text.toString() == "内容i1" }
        b.clInstallation.performClick()
        // The installation card opens the task list with its scene, 6, as the task extra.
        assertEquals("6", shadowOf(centre).nextStartedActivity.getStringExtra("task"))
    }
}
