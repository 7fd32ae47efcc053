/*
 * Exercises the mine page against user data held in the shared backend: profile, menus, points and
 * wallet, the sign-in streak and its dialogs, phone binding, and where each view navigates. Each
 * test logs in first, then edits the logged-in user's backend record before launching
 * MineActivity, since the page loads what the backend holds when it opens. Dialogs are picked out
 * of Robolectric's shown dialogs by a view only they contain, and tap moves the main looper's
 * clock before each click so the click throttle lets it through. tearDown clears reminders, which
 * the backend keeps across tests.
 */
package com.zenmeno.cicp.ui.mine

import android.view.View
import android.widget.EditText
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.zenmeno.cicp.R
import backend.Backend
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import android.content.Intent
import android.os.Looper
import com.fenlaza.common.login.LoginCodeActivity
import com.zenmeno.cicp.ui.message.MainMessageActivity
import com.zenmeno.cicp.ui.message.MessageActivity
import com.zenmeno.cicp.ui.minedetail.MineDetailActivity
import com.zenmeno.cicp.ui.setting.SettingActivity
import com.zenmeno.cicp.ui.webview.WebViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @After
    fun tearDown() {
        backend.reminders.clear()
        AppUnderTest.stop()
    }

    @Test
    fun thePageShowsWhatTheServerHoldsForTheUser() {
        val mobile = AppUnderTest.login()
        // signDays is cleared before the fixed dates are added, so it holds exactly two whatever
        // the login left there.
        backend.users[mobile]!!.signDays.apply { clear(); addAll(listOf("2026-12-13", "2026-12-14")) }
        backend.reminders.add(Backend.Reminder("m1", mobile, "3", "新消息", "您有新的任务", "2026-12-14 09:00", false))
        val mine = AppUnderTest.launch(MineActivity::class.java)
        val b = mine.binding
        assertEquals(backend.users[mobile]!!.nickname, b.tvNickname.text.toString())
        // The phone is shown masked: the first three and last four digits stay, the middle four
        // become asterisks.
        assertEquals("138****8000", b.tvPhone.text.toString())
        waitFor { b.rvMenus.adapter?.itemCount == 2 }
        waitFor { b.pointsCountText.text.toString() == "20.0" }
        assertEquals("￥1.00", b.walletCountText.text.toString())
        // The task panel: one entry, the user's open reminders.
        assertEquals("1条", b.tasks.getChildAt(0).findViewById<android.widget.TextView>(R.id.count_text).text.toString())
        // The unread reminder added above must light imgDian.
        waitFor { b.imgDian.visibility == View.VISIBLE }
    }

    @Test
    fun signingInCountsOnceADayAndTheSeventhDayOpensTheSignDialog() {
        val mobile = AppUnderTest.login()
        val today = java.time.LocalDate.now()
        backend.users[mobile]!!.signDays.apply {
            clear()
            // Days one to six before today, so today's sign-in makes the seventh in a row.
            addAll((1L..6L).map { today.minusDays(it).toString() })
        }
        val mine = AppUnderTest.launch(MineActivity::class.java)
        // The sign log shows the six days' streak.
        val theme = mine.getColor(R.color.theme)
        // The sixth day's mark turns the theme colour once the log loads, while the seventh stays
        // uncoloured until today is signed.
        waitFor { mine.binding.tvSix.currentTextColor == theme }
        assertTrue(mine.binding.tvSeven.currentTextColor != theme)
        mine.binding.btnSign.performClick()
        waitFor { !mine.binding.btnSign.isEnabled }
        assertEquals("今天已签到，明天再来吧", mine.binding.btnSign.text.toString())
        // The seventh-day dialog is told apart from other shown dialogs by its btn view.
        val dialog = ShadowDialog.getShownDialogs().single { it.isShowing && it.findViewById<View>(R.id.btn) != null }
        // Its button opens the bonus page and closes the dialog.
        dialog.findViewById<View>(R.id.btn).performClick()
        // startsWith allows extra text after the bonus address.
        assertTrue(shadowOf(mine).nextStartedActivity.getStringExtra("webview_url")!!.startsWith(backend.url(Constant.BONUS)))
        assertTrue(!dialog.isShowing)

        // A second page's sign click must not add a day: the count stays at seven, one per day.
        // The sleep gives the request time to reach the backend before the count is read.
        AppUnderTest.launch(MineActivity::class.java).binding.btnSign.performClick()
        Thread.sleep(300)
        assertEquals(7, backend.users[mobile]!!.signDays.size)
    }

    @Test
    fun aBrokenStreakIsToldOnceAndRenamingAUserWithoutAMobileKeepsThePage() {
        val mobile = AppUnderTest.login()
        val today = java.time.LocalDate.now()
        // Days three and four ago leave yesterday and the day before unsigned, which breaks the
        // streak.
        backend.users[mobile]!!.signDays.apply { clear(); addAll(listOf(today.minusDays(3).toString(), today.minusDays(4).toString())) }
        val mine = AppUnderTest.launch(MineActivity::class.java)
        fun breakDialog() = ShadowDialog.getShownDialogs().firstOrNull {
            it.isShowing && it.findViewById<android.widget.TextView>(R.id.tvTitle)?.text == "很遗憾，签到中断了"
        }
        waitFor { breakDialog() != null }
        breakDialog()!!.dismiss()
        // A fresh page with the same streak must not show the break dialog again: after sleeping
        // and draining the looper none is showing.
        AppUnderTest.launch(MineActivity::class.java)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, breakDialog())

        // A user without a mobile renamed elsewhere: the page takes the new name.
        com.fenlaza.base.BaseApplication.user = com.fenlaza.base.BaseApplication.user!!.copy(mobile = "", nickname = "新名字")
        // The open page observes the USER key, so posting the changed user updates the nickname at
        // once without a reload.
        LiveDataBus.getInstance().with(Constant.USER).value = com.fenlaza.base.BaseApplication.user
        assertEquals("新名字", mine.binding.tvNickname.text.toString())
        // A mobile too short to mask is left as it is shown.
        com.fenlaza.base.BaseApplication.user = com.fenlaza.base.BaseApplication.user!!.copy(mobile = "1380")
        // Nothing is asserted after this post; the test only needs the page to take a four-digit
        // mobile without failing.
        LiveDataBus.getInstance().with(Constant.USER).value = com.fenlaza.base.BaseApplication.user
    }

    @Test
    fun anUnboundUserBindsThePhoneWithACodeTheServerIssued() {
        // A fresh random mobile makes a user that has not bound yet; imBound is checked only at
        // the end.
        val mobile = "137" + (10_000_000..99_999_999).random()
        backend.addUser(mobile, "pw1234", "新用户")
        AppUnderTest.login(mobile)
        val mine = AppUnderTest.launch(MineActivity::class.java)
        // A login tells the open screens, and the mine page then checks the binding.
        LiveDataBus.getInstance().with(Constant.LOGIN_OUT).value = false
        fun bindDialog() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.edPhone) != null }
        waitFor { bindDialog() != null }
        val dialog = bindDialog()!!
        dialog.findViewById<EditText>(R.id.edPhone).setText(mobile)
        dialog.findViewById<View>(R.id.tvGetCode).performClick()
        // The requested code is stored in backend.codes under the mobile, and that stored code is
        // what gets typed into the dialog.
        waitFor { backend.codes[mobile] != null }
        // After the countdown a new code can be asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(dialog.findViewById<View>(R.id.tvGetCode).isEnabled)
        dialog.findViewById<EditText>(R.id.edCode).setText(backend.codes[mobile])
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming must mark the user bound on the backend and close the dialog.
        waitFor { backend.users[mobile]!!.imBound && !dialog.isShowing }
    }

    private fun MineActivity.tap(view: View): Intent? {
        // Views take one tap per half second: move the clock past that first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun itsViewsOpenTheirScreensAndLoggedOutTheLogin() {
        val mobile = AppUnderTest.login()
        // Two customer groups give two entries in customView, in the given order.
        backend.users[mobile]!!.customers.apply { clear(); addAll(listOf("意向客户" to 3, "成交客户" to 1)) }
        // The main shell keeps the server's bottom menu, which the mine page shows too.
        val shell = AppUnderTest.openShell("index")
        // The shell must have loaded four bottom menu items before the mine page builds its own
        // menu from them.
        waitFor { shell.viewModel.getLocalMainBottomMenu().size == 4 }
        val mine = AppUnderTest.launch(MineActivity::class.java)
        val b = mine.binding
        waitFor { b.customView.childCount == 2 }
        assertEquals("意向客户", b.customView.getChildAt(0).findViewById<android.widget.TextView>(R.id.nameText).text.toString())
        assertEquals(CDetailActivity::class.java.name, mine.tap(b.customView.getChildAt(1))!!.component!!.className)
        val wallet = mine.tap(b.walletLayout)!!
        assertEquals(WebViewActivity::class.java.name, wallet.component!!.className)
        assertEquals(backend.url("cicp_wallet"), wallet.getStringExtra("webview_url"))
        // The points panel opens its own page, a task item the page its config key names.
        assertEquals(backend.url("cicp_index") + "points", mine.tap(b.pointsLayout)!!.getStringExtra("webview_url"))
        assertEquals(backend.url("cicp_task"), mine.tap(b.tasks.getChildAt(0))!!.getStringExtra("webview_url"))
        assertEquals(MineDetailActivity::class.java.name, mine.tap(b.rlData)!!.component!!.className)
        assertEquals(SettingActivity::class.java.name, mine.tap(b.imgSetting)!!.component!!.className)
        assertEquals(MessageActivity::class.java.name, mine.tap(b.imgMessage)!!.component!!.className)
        // The bottom menu's message item opens its screen by the route the server gives it.
        val route = mine.tap(b.menuLayout.getChildAt(1))!!
        assertEquals(MainMessageActivity::class.java.name,
            mine.packageManager.resolveActivity(route, 0)!!.activityInfo.name)

        com.fenlaza.base.BaseApplication.isLogin = false
        val loggedOut = AppUnderTest.launch(MineActivity::class.java)
        // Logged out, the profile row goes to code login, while settings still opens settings.
        assertEquals(LoginCodeActivity::class.java.name, loggedOut.tap(loggedOut.binding.rlData)!!.component!!.className)
        assertEquals(SettingActivity::class.java.name, loggedOut.tap(loggedOut.binding.imgSetting)!!.component!!.className)
    }
}
