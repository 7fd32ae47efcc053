/*
 * Shows MineWorkInfo items in a list, assigning each one to the item variable of its row's data
 * binding.
 */
package com.zenmeno.cicp.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenmeno.cicp.bean.MineWorkInfo
import com.zenmeno.cicp.databinding.ItemMineBinding

class MineAdapter(res:Int):BaseQuickAdapter<MineWorkInfo,BaseDataBindingHolder<ItemMineBinding>>(res) {

    override fun convert(holder: BaseDataBindingHolder<ItemMineBinding>, item: MineWorkInfo) {
        // Nothing is assigned when the holder has no binding.
        holder.dataBinding?.item=item
    }

}
