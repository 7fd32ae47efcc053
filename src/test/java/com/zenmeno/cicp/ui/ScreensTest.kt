/*
 * Opens each screen in a logged-in session and inspects its laid-out view tree at 1080×1920 px.
 * open() launches a screen with an explicit component, lets the looper run for 1 s, then measures
 * and lays out the decor view. shown() collects the visible views, and blankControls() picks out
 * tappable leaves that show nothing. One test sweeps a list of screens for titles and blank
 * controls. The other checks placements and the feedback length cap. setUp logs in before each
 * test, and tearDown stops the app.
 */
package com.zenmeno.cicp.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.fenlaza.base.widget.MyActionBar
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.login.LoginCodeActivity
import com.zenmeno.cicp.R
import com.zenmeno.cicp.ui.about.AboutActivity
import com.zenmeno.cicp.ui.about.FeedbackActivity
import com.zenmeno.cicp.ui.address.AddAddressActivity
import com.zenmeno.cicp.ui.address.AddressListActivity
import com.zenmeno.cicp.ui.address.SelectProvinceActivity
import com.zenmeno.cicp.ui.message.MainMessageActivity
import com.zenmeno.cicp.ui.message.MessageActivity
import com.zenmeno.cicp.ui.message.TaskListActivity
import com.zenmeno.cicp.ui.mine.MineActivity
import com.zenmeno.cicp.ui.minedetail.MineDetailActivity
import com.zenmeno.cicp.ui.scanner.VinScannerActivity
import com.zenmeno.cicp.ui.setting.CleanAccountActivity
import com.zenmeno.cicp.ui.setting.RecommendManageActivity
import com.zenmeno.cicp.ui.setting.SelectLanguageActivity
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
import org.robolectric.annotation.Config

/** The screens the jobs open, laid out on a 1080×1920 phone as a user sees them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ScreensTest {
    @Before
    fun setUp() {
        AppUnderTest.start()
        AppUnderTest.login()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun open(type: Class<out Activity>, intent: Intent = Intent()): Activity {
        // setClassName changes the caller's intent in place, keeping its action, data and extras
        // while making it explicit for the app's package.
        val screen = AppUnderTest.launch(type, intent.setClassName("com.zenmeno.cicp", type.name))
        // One second of looper time lets posted work settle before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.window.decorView.run {
            // Layout is forced here because a Robolectric window is not guaranteed this size.
            // 1080×1920 matches the qualifier at xxhdpi.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return screen
    }

    /**
     * Puts the view before its descendants, in child order. A view that is not VISIBLE drops its
     * whole subtree.
     */
    private fun shown(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
    else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    /** Names each control a user can tap that shows no word or image, or lies at no size. */
    private fun blankControls(root: View) = shown(root).filter { it.hasOnClickListeners() && it !is ViewGroup }.filter {
        // Only leaves with click listeners are judged, and a zero width or height fails them
        // outright. CompoundButton and EditText are matched before TextView, which both extend, so
        // they always pass. getResourceEntryName needs each failing view to have an id.
        it.width == 0 || it.height == 0 || when (it) {
            is CompoundButton, is EditText -> false
            is TextView -> it.text.isBlank() && it.hint.isNullOrBlank() && it.compoundDrawables.all { d -> d == null }
            is ImageView -> it.drawable == null
            else -> it.background == null
        }
    }.map { it.resources.getResourceEntryName(it.id) }

    @Test
    fun everyScreenNamesItselfAndEachControlShowsAWord() {
        // These fourteen open with an empty intent. The two added after need extras, so their
        // names are written out.
        val screens = listOf(SettingActivity::class.java, SelectLanguageActivity::class.java,
            RecommendManageActivity::class.java, CleanAccountActivity::class.java, MineDetailActivity::class.java,
            MessageActivity::class.java, AddressListActivity::class.java, AddAddressActivity::class.java,
            SelectProvinceActivity::class.java, AboutActivity::class.java, FeedbackActivity::class.java,
            MineActivity::class.java, VinScannerActivity::class.java, LoginCodeActivity::class.java)
            .map { it.simpleName to open(it) } +
            ("TaskListActivity" to open(TaskListActivity::class.java, Intent().putExtra("task", "1"))) +
            ("MainMessageActivity" to open(MainMessageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cicp://message/zh"))))
        for ((name, screen) in screens) {
            val root = screen.window.decorView
            // Only visible action bars are checked, through their tvTitle child.
            shown(root).filterIsInstance<MyActionBar>().forEach {
                assertTrue("$name has no title", it.findViewById<TextView>(R.id.tvTitle).text.isNotBlank())
            }
            // The screen's name is the failure message, and any entry in the list is a failing
            // control.
            assertEquals(name, emptyList<String>(), blankControls(root))
        }
    }

    @Test
    fun cardsListsAndFieldsLieWhereAUserReachesThem() {
        // The hub's cards each take room, and lists start below their title bar.
        val hub = open(MainMessageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cicp://message/zh")))
        listOf(R.id.clTask, R.id.clService, R.id.clFlow, R.id.clInstallation)
            .forEach { assertTrue(hub.findViewById<View>(it).height > 0) }
        val picker = open(SelectProvinceActivity::class.java)
        // getLocationInWindow fills [x, y], so index 1 is the top edge.
        val title = IntArray(2).also { picker.findViewById<View>(R.id.myTitle).getLocationInWindow(it) }
        val list = IntArray(2).also { picker.findViewById<View>(R.id.rvContent).getLocationInWindow(it) }
        // The list must start at or below the title's bottom edge. For example, a title at y = 75
        // with height 144 needs a list y of at least 219.
        assertTrue(list[1] >= title[1] + picker.findViewById<View>(R.id.myTitle).height)

        // The address list's edit mode is reachable from its title bar.
        val addresses = open(AddressListActivity::class.java)
        assertEquals(View.VISIBLE, addresses.findViewById<View>(R.id.tvRight).visibility)

        // The feedback field holds what its counter counts.
        val feedback = open(FeedbackActivity::class.java) as FeedbackActivity
        // 400 characters are set but 300 are kept. The counter shows is_input followed by
        // "300/300".
        feedback.binding.edFeedback.setText("字".repeat(400))
        assertEquals(300, feedback.binding.edFeedback.text.length)
        assertEquals(feedback.getString(R.string.is_input) + "300/300", feedback.binding.tvInputNumber.text.toString())
    }
}
