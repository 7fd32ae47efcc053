/*
 * Builds a settings screen that opens subpages, logs out, and shows account rows only to logged-in
 * users. initView wires the click handlers once. onResume re-applies row visibility each time the
 * screen returns and, when logged in, asks the view model for the intelligence setting and the
 * device list. startObserve routes those results back: the first intelligence result sets the
 * switch, loading shows the spinner, errors show a toast, and a non-empty device list reveals the
 * device row.
 */
package com.zenmeno.cicp.ui.setting

import androidx.lifecycle.Observer
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.setGone
import com.fenlaza.base.ext.setVisible
import com.fenlaza.base.ext.singleClick
import com.fenlaza.base.ext.startActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.common.login.UpdatePwdActivity
import com.zenmeno.cicp.R
import com.zenmeno.cicp.ui.about.AboutActivity
import com.zenmeno.cicp.ui.address.AddressListActivity
import com.zenmeno.cicp.ui.minedetail.MineDetailActivity
import com.zenmeno.cicp.ui.scanQrcodeLogin.MultiDeviceActivity
import com.zenmeno.cicp.databinding.ActivitySettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingActivity : BaseVMActivity<ActivitySettingBinding>() {


    /**
     * Koin resolves the view model lazily on first access, scoped to this activity.
     */
    private val viewModel by viewModel<SettingViewModel>()

    /**
     * Cleared after the first successful intelligence result, so later results leave the switch as
     * the user set it.
     */
    private var isFirst = true

    override fun initView() {
        binding.myTitle.onClose {
            finish()
        }
        binding.tvDeatils.singleClick {
            startActivity<MineDetailActivity>()
        }
        binding.tvAddress.singleClick {
            startActivity<AddressListActivity>()
        }
        binding.tvUpdatePwd.singleClick {
            startActivity<UpdatePwdActivity>()
        }
        binding.tvProceeds.singleClick {
            startActivity<BanckActivity>()
        }
        binding.tvAbout.singleClick {
            startActivity<AboutActivity>()
        }
        binding.tvMineDevice.singleClick {
            startActivity<MultiDeviceActivity>()
        }
        binding.tvCertificationCenter.singleClick {
            startActivity<CertificationCenterActivity>()
        }
        binding.tvPersonalizedRecommendation.singleClick {
            startActivity<RecommendManageActivity>()
        }
        binding.btnLoginOut.singleClick {
            // Logout runs before finish, so the session is cleared while this screen is still
            // open.
            BaseApplication.logout()
            finish()
        }
        binding.tvCleanAccount.singleClick {
            startActivity<CleanAccountActivity>()
        }
        // Every check change, in either direction, sends the same "1" argument, and isChecked is
        // not read.
        binding.imgShowPrice.setOnCheckedChangeListener { _, isChecked ->
            viewModel.intelligence("1")
        }
        binding.llChangeL.setOnClickListener {
            startActivity<SelectLanguageActivity>()
        }
    }

    override fun onResume() {
        super.onResume()
        // Comparing with true treats a null login flag as logged out.
        if (BaseApplication.isLogin == true) {
            // Assumes user is non-null whenever isLogin is true, otherwise the !! throws. Only
            // stores (is_store == 1) request the intelligence state, and both branches hide the
            // price row.
            if (BaseApplication.user!!.is_store == 1) {
                binding.llShowPrice.setGone()
                viewModel.intelligence(null)
            } else {
                binding.llShowPrice.setGone()
            }

            binding.tvDeatils.setVisible()
            binding.tvAddress.setVisible()
            binding.tvUpdatePwd.setVisible()
            binding.tvCleanAccount.setVisible()
            binding.tvProceeds.setVisible()
            binding.tvCertificationCenter.setVisible()
            binding.btnLoginOut.setVisible()
            // The device row follows the user's devices.
            viewModel.myDevice()
        } else {
            // The device row is only ever hidden here. In the logged-in branch it is shown by the
            // deviceState observer instead.
            binding.llShowPrice.setGone()
            binding.tvDeatils.setGone()
            binding.tvAddress.setGone()
            binding.tvUpdatePwd.setGone()
            binding.tvCleanAccount.setGone()
            binding.btnLoginOut.setGone()
            binding.tvProceeds.setGone()
            binding.tvMineDevice.setGone()
            binding.tvCertificationCenter.setGone()
        }
    }

    override fun startObserve() {
        viewModel.uiState.observe(this, Observer {
            it.isSuccess?.let {
                // Only the first result sets the switch state
                if (isFirst) {
                    // If this changes the switch state, its listener from initView fires and sends
                    // intelligence("1").
                    binding.imgShowPrice.setChecked(it.intelligence == 1)
                    isFirst = false
                }
                hiddenLoading()
            }
            it.isError?.let {
                this.toast(it)
                hiddenLoading()
            }
            // Success and error both hide the spinner, so a loading state keeps it shown until one
            // of them arrives.
            if (it.isLoading) {
                showLoading()
            }
        })

        viewModel.deviceState.observe(this, Observer {
            it.isSuccess?.let {
                // An empty list hides the row, while a null isSuccess leaves it unchanged.
                if (it.isNotEmpty()) {
                    binding.tvMineDevice.setVisible()
                } else {
                    binding.tvMineDevice.setGone()
                }
            }
        })
    }

    override fun getLayoutResId(): Int = R.layout.activity_setting

}
