/*
 * Shows the state of an account logoff request and lets the user submit one. `initData` asks the
 * view model for the current request, and the submit button asks it to add one. `startObserve`
 * turns each posted ui state into showing or hiding the loading indicator plus a call to
 * `setState`, which swaps the image, texts and button to match the request status.
 */
package com.zenmeno.cicp.ui.setting

import android.view.View
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.color
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.CleanAccount
import com.zenmeno.cicp.databinding.ActivityCleanAccountBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class CleanAccountActivity : BaseVMActivity<ActivityCleanAccountBinding>() {

    private val viewModel by viewModel<CleanAccountViewModel>()


    override fun initView() {
        binding.myTitle.onClose {
            finish()
        }

        binding.btnSubmit.setOnClickListener { view ->
            viewModel.addLogoff()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
        viewModel.getLogoff()
    }

    override fun startObserve() {
        with(viewModel.uiState) {
            observe(this@CleanAccountActivity) {
                if (it.isLoading) showLoading()
                // A successful add builds a `CleanAccount` with status 0 locally. The screen
                // therefore switches to the in-review look without calling `getLogoff` again.
                if (it.addSuccess) {
                    setState(
                        CleanAccount(
                            status = 0,
                            getString(R.string.in_review)
                        )
                    )
                    hiddenLoading()
                }
                it.isSuccess?.run {
                    setState(this)
                    hiddenLoading()
                }
                // An error only dismisses the loading indicator; nothing is shown to the user
                // here.
                if (it.isError != null) {
                    hiddenLoading()
                }
            }
        }
    }

    /**
     * Only status 0 and status 1 change the views. Status 0 (in review) hides the hint and the
     * submit button. Status 1 (rejected) puts the reason in the hint and relabels the button for a
     * new submit. Any other status leaves the layout as it is.
     */
    private fun setState(info: CleanAccount) {
        if (info.status == 0) {
            binding.imgState.setImageResource(R.drawable.clean_account_ing)
            binding.tvHint.visibility = View.GONE
            binding.tvState.text = getString(R.string.in_review)
            binding.tvState.setTextColor(this.color(R.color.gray_6))
            binding.btnSubmit.visibility = View.GONE
        } else if (info.status == 1) {
            binding.imgState.setImageResource(R.drawable.clean_account_error)
            binding.tvHint.text = info.reason
            binding.tvState.setText(R.string.account_error)
            binding.tvState.setTextColor(this.color(R.color.gray_6))
            binding.btnSubmit.setText(R.string.submit_account_aga)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_clean_account
    }
}
