/*
 * Declares how to open the main screen at an optional page and a web view for an optional URL.
 */
package com.fenlaza.common.autoservice

import android.content.Context

interface IAppService {

    fun startMainActivity(context: Context, page: String?)

    fun startWebViewActivity(context: Context, url: String?)

}
