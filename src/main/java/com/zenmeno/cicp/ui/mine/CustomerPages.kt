package com.zenmeno.cicp.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenlaza.base.ext.putAnyExtra
import com.fenlaza.base.ext.startActivity
import com.fenlaza.base.lifecycle.StackManager
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.bean.Customer
import com.zenmeno.cicp.ui.webview.WebViewActivity

/**
 * Opens clazz with each pair as an extra.
 */
fun Activity.nextAct(clazz: Class<out Activity>, vararg params: Pair<String, Any?>) {
    val intent = Intent(this, clazz)
    params.forEach { (key, value) -> intent.putAnyExtra(key, value) }
    startActivity(intent)
}

/**
 * The add page of the panel whose button has this id: a page of the site, opened from the screen
 * on top.
 */
fun Int.gotoAdd() {
    StackManager.currentActivity?.startActivity<WebViewActivity>(
        "webview_url" to CommonRepository.configUrl[Api.MAIN] + "addCustomer"
    )
}

/**
 * A customer group's detail: its page (extra "customer"), opened in the web container.
 */
class CDetailActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra("customer") as? Customer)?.let {
            startActivity<WebViewActivity>("webview_url" to it.url)
        }
        finish()
    }
}
