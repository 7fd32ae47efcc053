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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        backend.users[mobile]!!.signDays.apply { clear(); addAll(listOf("2026-12-13", "2026-12-14")) }
        backend.reminders.add(Backend.Reminder("m1", mobile, "3", "新消息", "您有新的任务", "2026-12-14 09:00", false))
        val mine = AppUnderTest.launch(MineActivity::class.java)
        val b = mine.binding
        assertEquals(backend.users[mobile]!!.nickname, b.tvNickname.text.toString())
        assertEquals("138****8000", b.tvPhone.text.toString())
        waitFor { b.rvMenus.adapter?.itemCount == 2 }
        waitFor { b.pointsCountText.text.toString() == "20.0" }
        assertEquals("￥1.00", b.walletCountText.text.toString())
        waitFor { b.imgDian.visibility == View.VISIBLE }
    }

    @Test
    fun signingInCountsOnceADayAndTheSeventhDayOpensTheSignDialog() {
        val mobile = AppUnderTest.login()
        val today = java.time.LocalDate.now()
        backend.users[mobile]!!.signDays.apply {
            clear()
            addAll((1L..6L).map { today.minusDays(it).toString() })
        }
        val mine = AppUnderTest.launch(MineActivity::class.java)
        mine.binding.btnSign.performClick()
        waitFor { !mine.binding.btnSign.isEnabled }
        assertEquals("今天已签到，明天再来吧", mine.binding.btnSign.text.toString())
        assertTrue(ShadowDialog.getShownDialogs().any {
            it.isShowing && it.findViewById<View>(R.id.btn) != null && it.findViewById<View>(R.id.tvTitle) != null
        })

        AppUnderTest.launch(MineActivity::class.java).binding.btnSign.performClick()
        Thread.sleep(300)
        assertEquals(7, backend.users[mobile]!!.signDays.size)
    }

    @Test
    fun anUnboundUserBindsThePhoneWithACodeTheServerIssued() {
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
        waitFor { backend.codes[mobile] != null }
        dialog.findViewById<EditText>(R.id.edCode).setText(backend.codes[mobile])
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        waitFor { backend.users[mobile]!!.imBound && !dialog.isShowing }
    }
}
