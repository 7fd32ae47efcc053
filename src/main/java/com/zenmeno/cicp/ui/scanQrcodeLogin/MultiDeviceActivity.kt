/*
 * Shows the user's devices as a paged list and hands the tapped one back to the caller as a
 * RESULT_OK result under INTENT_KEY_IN_MULTI_DEVICE. The first page either arrives as a
 * MultiDevice extra or is fetched through MainViewModel.getMyMultiDevice. Later pages are
 * requested by the adapter's load-more listener using mPageNum. Every successful response seen in
 * startObserve is appended to the adapter and moves mPageNum on, so the listener and the observer
 * share that counter.
 */
package com.zenmeno.cicp.ui.scanQrcodeLogin

import android.content.Intent
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.common.Constant
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.databinding.MultiDeviceActivityBinding
import com.zenmeno.cicp.ui.webview.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultiDeviceActivity : BaseVMActivity<MultiDeviceActivityBinding>() {
    private lateinit var multiDeviceAdapter: MultiDeviceAdapter
    private val viewModel by viewModel<MainViewModel>()
    /**
     * Starts at 2 because page 1 usually arrives through the intent extra, so the first load-more
     * asks for the second page.
     */
    private var mPageNum = 2

    override fun getLayoutResId(): Int {
        return R.layout.multi_device_activity
    }

    override fun initView() {
        super.initView()
        binding.myTitle.setTitle("我的设备")
        binding.myTitle.onClose {
            finish()
        }
        multiDeviceAdapter = MultiDeviceAdapter()
        // Marks the tapped row as checked, then returns its Device to the caller and closes the
        // screen.
        multiDeviceAdapter.setOnItemClickListener { adapter, view, position ->
            //更新选中
            multiDeviceAdapter.setCheckedPosition(position);
            multiDeviceAdapter.notifyItemChanged(position)

            val multiDevice: MultiDevice.Device = adapter.getItem(position) as MultiDevice.Device

            val intent = Intent()
            intent.putExtra(INTENT_KEY_IN_MULTI_DEVICE, multiDevice)
            setResult(RESULT_OK, intent)
            finish()
        }
        // Requests whatever page mPageNum points at. The counter only advances when a success
        // arrives, so a failed page keeps the same number for the next request.
        multiDeviceAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getMyMultiDevice(mPageNum)
        }
        binding.recyclerView.adapter = multiDeviceAdapter

        // Without a first page in the extra (opened from settings), the list loads it itself.
        val device = intent.getSerializableExtra(INTENT_KEY_IN_MULTI_DEVICE) as MultiDevice?
        if (device != null) multiDeviceAdapter.setList(device.lists as MutableList<MultiDevice.Device>)
        else {
            // Reset to 1 so that the observer's increment leaves it at 2 after this first page
            // arrives.
            mPageNum = 1
            viewModel.getMyMultiDevice(mPageNum)
        }
    }

    override fun startObserve() {
        viewModel.getMyMultiDevice.observe(this) { uiModel ->
            if (uiModel.isLoading) {
                showLoading()
            }
            uiModel.isSuccess?.let {
                multiDeviceAdapter.loadMoreModule.isEnableLoadMore = true
                hiddenLoading()
                multiDeviceAdapter.addData(it.lists)
                // A page shorter than Constant.PAGESIZE is taken as the last one and stops further
                // load-more calls; a full page lets the listener fire again.
                if (it.lists.size < Constant.PAGESIZE) {
                    multiDeviceAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    multiDeviceAdapter.loadMoreModule.loadMoreComplete()
                }
                mPageNum++
                multiDeviceAdapter.notifyDataSetChanged()
            }
            uiModel.isError?.let {
                multiDeviceAdapter.loadMoreModule.isEnableLoadMore = true
                hiddenLoading()
                toast(R.string.error_loading)
            }

        }
    }

    companion object {
        const val INTENT_KEY_IN_MULTI_DEVICE = "multi_device"
    }
}
