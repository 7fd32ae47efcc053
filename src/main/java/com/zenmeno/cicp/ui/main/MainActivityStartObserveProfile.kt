/*
 * Turns a successful user-tags state into a Sensors Analytics user profile: builds a JSONObject
 * from the tags, openid, unionid, is_wxuser and mp_city values and sets it with profileSet.
 */
package com.zenmeno.cicp.ui.main

import com.fenlaza.base.BaseViewModel
import com.zenmeno.cicp.bean.UserTagsInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

object MainActivityStartObserveProfile : (BaseViewModel.UiState<UserTagsInfo>) -> Unit {
    override fun invoke(state: BaseViewModel.UiState<UserTagsInfo>) {
        // When isSuccess is null, no profile is built or sent.
        state.isSuccess?.let {
            val profile = JSONObject()
            // The tag key is added only when tags is non-empty; the other keys are always put.
            if (it.tags.isNotEmpty()) profile.put(
                "wxuser_tag",
                it.tags
            )
            profile.put(
                "\$mp_YOUR_WX_APP_ID_openid",
                it.openid
            )
            profile.put("\$mp_unionid", it.unionid)
            profile.put(
                "is_wxuser",
                it.is_wxuser
            )
            profile.put("mp_city", it.mp_city)
            SensorsDataAPI.sharedInstance().profileSet(profile)
        }
    }
}
