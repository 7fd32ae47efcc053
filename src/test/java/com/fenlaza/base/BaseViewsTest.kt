package com.fenlaza.base

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenlaza.base.databinding.LayoutActionBarBinding
import com.fenlaza.base.widget.CircleView
import com.fenlaza.base.widget.MyActionBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    class Page : BaseFragment<LayoutActionBarBinding>(R.layout.layout_action_bar) {
        var inits = 0
        override fun lazyInit() {
            inits++
        }
    }

    @Test
    fun aFragmentAddedHiddenInitialisesWhenShown() {
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).hide(page).commitNow()
        assertEquals(0, page.inits)
        activity.supportFragmentManager.beginTransaction().show(page).commitNow()
        assertEquals(1, page.inits)
    }

    @Test
    fun aCircleWithoutTextDrawsNone() {
        fun CircleView.measured() = apply {
            measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST))
        }.measuredWidth
        assertEquals(CircleView(activity).apply { setText("") }.measured(), CircleView(activity).measured())
    }

    @Test
    fun theActionBarsRightTextTakesItsSizeInSp() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ab_tv_right_text_size, "16sp").build()
        val right = MyActionBar(activity, attrs).findViewById<TextView>(R.id.tvRight)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, activity.resources.displayMetrics),
            right.textSize, 0.01f)
    }
}
