/*
 * Starts the main shell or the web container, with the argument put under "page" or "webview_url";
 * a null argument becomes a null extra. start adds FLAG_ACTIVITY_NEW_TASK only when the context is
 * not an Activity, because starting an activity without a task from any other context throws.
 */
package com.zenmeno.cicp

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenlaza.common.autoservice.IAppService
import com.zenmeno.cicp.ui.webview.MainActivity
import com.zenmeno.cicp.ui.webview.WebViewActivity

/**
 * The app's screens for the shared modules (found through ServiceLoader): the main shell and the
 * web page container.
 */
class AppServiceImpl : IAppService {

    override fun startMainActivity(context: Context, page: String?) {
        start(context, Intent(context, MainActivity::class.java).putExtra("page", page))
    }

    override fun startWebViewActivity(context: Context, url: String?) {
        start(context, Intent(context, WebViewActivity::class.java).putExtra("webview_url", url))
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
