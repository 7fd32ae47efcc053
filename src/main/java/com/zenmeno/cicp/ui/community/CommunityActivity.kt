/*
 * Screen that asks CommunityViewModel for the community address and hands it to WebViewActivity.
 * initData starts the request, and startObserve shows loading, then on success opens the web view
 * with the url, or on error shows the message. Either way this screen then finishes.
 */
package com.zenmeno.cicp.ui.community

import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.startActivity
import com.fenlaza.base.ext.toast
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityCommunityBinding
import com.zenmeno.cicp.ui.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The community: fetches its address (the "Community" key) and opens it in the web container.
 */
class CommunityActivity : BaseVMActivity<ActivityCommunityBinding>() {
    private val viewModel: CommunityViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_community

    override fun initView() {
        binding.myTitle.onClose { finish() }
    }

    override fun initData() {
        viewModel.getUrlByKey()
    }

    override fun startObserve() {
        // A state can carry loading, success and error at once. They are checked in that order, so
        // success wins over error if both are set.
        viewModel.uiState.observe(this) { state ->
            if (state.isLoading) showLoading()
            state.isSuccess?.let {
                hiddenLoading()
                // The url goes under "webview_url", the key WebViewActivity must read.
                startActivity<WebViewActivity>("webview_url" to it.url)
                // Finishing after launching means back from the web view skips this screen.
                finish()
            }
            state.isError?.let {
                hiddenLoading()
                toast(it)
                // On error the screen closes after the toast, so there is no retry here.
                finish()
            }
        }
    }
}
