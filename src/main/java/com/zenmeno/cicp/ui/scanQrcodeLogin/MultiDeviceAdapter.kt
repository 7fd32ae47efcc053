/*
 * Binds each Device row's goods name and serial number, and ticks its checkbox when the row is the
 * one last passed to setCheckedPosition.
 */
package com.zenmeno.cicp.ui.scanQrcodeLogin

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenlaza.common.recycleview.BaseAdapter
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MultiDevice
import com.zenmeno.cicp.databinding.MultiDeviceItemBinding

/**
 * @des 我的设备Adapter
 */
class MultiDeviceAdapter : BaseAdapter<MultiDevice.Device, MultiDeviceItemBinding>(R.layout.multi_device_item) {
    /**
     * Adapter position of the ticked row. The start value -1 means none is ticked, and convert
     * checks for it before comparing positions.
     */
    private var checkedPosition = -1

    //更新选中索引
    fun setCheckedPosition(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
    }

    override fun convert(holder: BaseDataBindingHolder<MultiDeviceItemBinding>, item: MultiDevice.Device) {
        holder.dataBinding?.let { binding ->
            binding.tvGoodsName.text = item.goods.goods_name_cn
            binding.tvSeriesNo.text = item.series_no
            binding.cbDevice.isChecked = this.checkedPosition >= 0 && this.checkedPosition == getItemPosition(item)
            binding.executePendingBindings()
        }
    }

}
