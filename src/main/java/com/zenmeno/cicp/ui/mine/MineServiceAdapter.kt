/*
 * Puts each MineItem into the item variable of its ItemMineServiceBinding row. The layout resource
 * given to the constructor goes straight to BaseQuickAdapter.
 */
package com.zenmeno.cicp.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenmeno.cicp.databinding.ItemMineServiceBinding

class MineServiceAdapter(res: Int) : BaseQuickAdapter<MineItem, BaseDataBindingHolder<ItemMineServiceBinding>>(res){
    override fun convert(holder: BaseDataBindingHolder<ItemMineServiceBinding>, item: MineItem) {
        // dataBinding is nullable, so a holder without a binding stays unbound.
        holder.dataBinding?.item = item
    }

}
