package com.zenmeno.cicp.ui.main

import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.bean.LoadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.zenmeno.cicp.ui.webview.MainActivity

class MainActivityInitViewLaunch(private val activity: MainActivity, private val querystr: String) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            delay(1200)
            // Base URL without its last character, followed by the selected index and the query
            val selectedUrl =
                CommonRepository().getUrl(Api.MAIN)
                    .substring(0, CommonRepository().getUrl(Api.MAIN).length - 1) + activity.selectIndex + querystr
            // For a base of "abc/", index 2 and query "?q=1", selectedUrl is "abc2?q=1". An empty
            // base makes substring throw.
            activity.viewModel.loadUrl(LoadInfo(selectedUrl, activity.selectIndex))
        }
    }
}
