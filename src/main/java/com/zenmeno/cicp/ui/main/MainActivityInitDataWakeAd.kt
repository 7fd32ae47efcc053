/*
 * Waits six seconds after being invoked, then has the activity's view model call getwakeAd.
 */
package com.zenmeno.cicp.ui.main

import kotlinx.coroutines.delay
import com.zenmeno.cicp.ui.webview.MainActivity

class MainActivityInitDataWakeAd(private val activity: MainActivity) : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(6000)
        activity.viewModel.getwakeAd()
    }

}
