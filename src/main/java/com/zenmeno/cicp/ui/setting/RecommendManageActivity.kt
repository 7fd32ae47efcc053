/*
 * Lets the user turn personalized recommendation on or off and keeps the choice in a
 * `Preference`-backed property.
 */
package com.zenmeno.cicp.ui.setting

import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.tools.Preference
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.RecommendManageActivityBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RecommendManageActivity:BaseVMActivity<RecommendManageActivityBinding>() {
    /**
     * Read and written through `Preference` under this key, with `true` given as the default.
     */
    var isPersonalizedRecommendation by Preference("is_personalized_recommendation",true)
    override fun getLayoutResId(): Int = R.layout.recommend_manage_activity

    override fun initView() {
        super.initView()
        binding.myTitle.onClose {
            finish()
        }
        // The box is set before the listener is attached. This initial value therefore neither
        // writes the preference back nor sends a click event.
        binding.cbDefault.isChecked=isPersonalizedRecommendation
        binding.cbDefault.setOnCheckedChangeListener { button, b ->
            run {
                isPersonalizedRecommendation = b
                SensorsDataAutoTrackHelper.trackViewOnClick(button)
            }
        }
    }

    override fun startObserve() {

    }
}
