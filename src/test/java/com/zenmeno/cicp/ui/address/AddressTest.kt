/*
 * Drives the address screens end to end under Robolectric against the shared test backend: the
 * settings row opens the list, the list's button opens the form, and the form's region row opens
 * the province picker, whose result is fed back by hand. setUp logs in and removes that mobile's
 * saved addresses, so every test starts from an empty list, and tearDown removes them again before
 * stopping the app. The helpers depend on order: a form exists only after openList and the list's
 * launch intent, and pickRegion expects that form to be showing.
 */
package com.zenmeno.cicp.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.rowAt
import com.fenlaza.common.AppUnderTest.waitFor
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.AreaInfo
import com.zenmeno.cicp.ui.setting.SettingActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * The mobile the login returned; it keys the backend's address map for both setup and cleanup.
     */
    private lateinit var mobile: String

    @Before
    fun setUp() {
        AppUnderTest.start()
        mobile = AppUnderTest.login()
        backend.addresses.remove(mobile)
    }

    @After
    fun tearDown() {
        backend.addresses.remove(mobile)
        AppUnderTest.stop()
    }

    /** The address list as the settings' address row opens it. */
    private fun openList(): AddressListActivity {
        // Moves the main looper's clock a second forward before the click, past the half-second
        // tap window the mine page tests describe, so the settings row is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val settings = AppUnderTest.launch(SettingActivity::class.java)
        settings.binding.tvAddress.performClick()
        // The settings screen only records the intent it started; launching the list from that
        // intent is what actually opens it.
        return AppUnderTest.launch(AddressListActivity::class.java, shadowOf(settings).nextStartedActivity)
    }

    /**
     * Each call takes and removes the next recorded intent, so a second call for the same click
     * finds none.
     */
    private fun Activity.opened(): Intent = shadowOf(this).nextStartedActivity

    private fun toastText() =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text.toString()

    /** Picks province, city and area by name on the region screen and hands its result back. */
    private fun pickRegion(form: AddAddressActivity, vararg names: String) {
        // Each name is clicked in turn on the same list, which must reload with the next level's
        // entries; waitFor covers that reload, and after the third click the picker must already
        // be finishing.
        form.binding.tvCity.performClick()
        val request = form.opened()
        val picker = AppUnderTest.launch(SelectProvinceActivity::class.java, request)
        val rv = picker.binding.rvContent
        // Provinces come sorted, each initial's first one headed by its letter.
        waitFor { rv.adapter != null }
        assertEquals("A", rv.rowAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.VISIBLE, rv.rowAt(0).findViewById<View>(R.id.tvTitle).visibility)
        names.forEach { name ->
            waitFor { (rv.adapter as BaseQuickAdapter<*, *>?)?.data?.any { (it as AreaInfo).name == name } == true }
            val position = (rv.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as AreaInfo).name == name }
            rv.rowAt(position).performClick()
        }
        assertTrue(picker.isFinishing)
        // Robolectric does not deliver the picker's result on its own; handing its result intent
        // to the form is what fills the region text.
        shadowOf(form).receiveResult(request, 0, shadowOf(picker).resultIntent)
    }

    @Test
    fun theLetterBarReportsTheTouchedLetterBelowItsPaddingEachTime() {
        val picker = AppUnderTest.launch(SelectProvinceActivity::class.java)
        waitFor { (picker.binding.rvContent.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        val bar = picker.binding.letterSideBar
        // Half the bar's height as top padding moves the first letter's band below it; the touch
        // at paddingTop + 1 only maps to A if the bar subtracts the padding from the touch's y.
        bar.setPadding(0, bar.height / 2, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        fun touch(action: Int) = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, bar.paddingTop + 1f, 0))
        // Done twice, so a touch after the letter has cleared must show it again, not only the
        // first touch.
        repeat(2) {
            touch(MotionEvent.ACTION_DOWN)
            assertEquals("A", picker.binding.tvLetter.text.toString())
            touch(MotionEvent.ACTION_UP)
            // 400 ms of looper time lets the delayed clearing of the shown letter run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            assertEquals("", picker.binding.tvLetter.text.toString())
        }
    }

    @Test
    fun aNewAddressWithItsRegionIsSavedAndListed() {
        val list = openList()
        val rv = list.binding.rvContent
        // The list starts empty, yet row 0 holds the add button, so that row is shown even with no
        // addresses.
        rv.rowAt(0).findViewById<View>(R.id.btnAddress).performClick()
        val form = AppUnderTest.launch(AddAddressActivity::class.java, list.opened())
        assertTrue("the first address is the default", form.binding.cbDefault.isChecked)

        pickRegion(form, "广东省", "深圳市", "南山区")
        assertEquals("广东省深圳市南山区", form.binding.tvCity.text.toString())
        form.binding.edUserName.setText("张三")
        form.binding.edPhone.setText("13900001111")
        form.binding.edAddressDetail.setText("科技园1号")
        form.binding.btnAddress.performClick()
        waitFor { form.isFinishing }
        val saved = backend.addresses[mobile]!!.single()
        // The picked area's name and code are what is stored as region and region_id, and
        // is_default is 1 because the form came checked.
        assertEquals(listOf("南山区", "440305", 1), listOf(saved["region"], saved["region_id"], saved["is_default"]))

        // The list refreshes after the save; its single row joins province, city, area and detail
        // in that order.
        val adapter = rv.adapter as AddressListAdapter
        waitFor { adapter.data.size == 1 }
        assertEquals("广东省深圳市南山区科技园1号", rv.rowAt(0).findViewById<TextView>(R.id.tvAddress).text.toString())
    }

    @Test
    fun anAddressIsEditedByItsIdAndDeleted() {
        // The seeded address carries id 77; the edit must send it so the backend replaces that
        // entry instead of adding a second one, which the single() calls check.
        backend.addresses[mobile] = mutableListOf(mutableMapOf("id" to "77", "user_id" to "1", "name" to "李四",
            "phone" to "13900002222", "province" to "北京", "province_id" to "110000", "city" to "北京市",
            "city_id" to "110100", "region" to "东城区", "region_id" to "110101", "detail" to "一号", "is_default" to 1))
        val list = openList()
        val rv = list.binding.rvContent
        val adapter = rv.adapter as AddressListAdapter
        waitFor { adapter.data.size == 1 }
        // changeState is called on the adapter before the row's tvEdit and tvDelete are tapped.
        adapter.changeState()
        rv.rowAt(0).findViewById<View>(R.id.tvEdit).performClick()
        val form = AppUnderTest.launch(AddAddressActivity::class.java, list.opened())
        assertEquals("李四", form.binding.edUserName.text.toString())
        form.binding.edAddressDetail.setText("二号")
        form.binding.btnAddress.performClick()
        waitFor { backend.addresses[mobile]!!.single()["detail"] == "二号" }
        assertEquals("77", backend.addresses[mobile]!!.single()["id"])

        // The list must reload the edited detail before the delete, so the row tapped is the
        // updated one.
        waitFor { adapter.data.single().detail == "二号" }
        rv.rowAt(0).findViewById<View>(R.id.tvDelete).performClick()
        waitFor { backend.addresses[mobile]!!.isEmpty() }
        waitFor { adapter.data.isEmpty() }
    }

    @Test
    fun aFormWithoutConsigneeOrPhoneSendsNothing() {
        val list = openList()
        list.binding.rvContent.rowAt(0).findViewById<View>(R.id.btnAddress).performClick()
        val form = AppUnderTest.launch(AddAddressActivity::class.java, list.opened())
        // Checks run consignee first, then phone: with both empty only the consignee toast shows,
        // and filling the name moves the complaint to the phone.
        form.binding.btnAddress.performClick()
        assertEquals(form.getString(R.string.input_consignee), toastText())
        form.binding.edUserName.setText("张三")
        form.binding.btnAddress.performClick()
        assertEquals(form.getString(R.string.input_phone), toastText())
        // isNullOrEmpty covers both a missing key and an empty list, so neither submission reached
        // the backend.
        assertTrue(backend.addresses[mobile].isNullOrEmpty())
    }
}
