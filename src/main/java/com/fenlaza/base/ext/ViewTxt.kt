/*
 * Installs a click listener that drops clicks within intervalTime of the last accepted one,
 * keeping that time in the view's tag.
 */
package com.fenlaza.base.ext

import android.os.SystemClock
import android.view.View
import com.fenlaza.base.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// 防抖动单击扩展函数，默认间隔时间 500 毫秒
fun View.singleClick(intervalTime: Long = 500L, block: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = SystemClock.uptimeMillis()
            val lastClickTime = v.getTag(R.id.xzk_tag_view_click_time) as? Long ?: 0L
            // Clicks at 1000 and then 1300 ms: 300 is not above 500, so the second is dropped and
            // the stored time stays 1000.
            if (currentTime - lastClickTime > intervalTime) {
                v.setTag(R.id.xzk_tag_view_click_time, currentTime)
                block(this@singleClick)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    })
}
