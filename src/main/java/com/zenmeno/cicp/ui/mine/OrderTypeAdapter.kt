/*
 * Puts each OrderType into the orderType variable of its ItemOrderBinding row. The layout resource
 * goes unchanged to BaseQuickAdapter.
 */
package com.zenmeno.cicp.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenmeno.cicp.bean.OrderType
import com.zenmeno.cicp.databinding.ItemOrderBinding

class OrderTypeAdapter(res: Int) : BaseQuickAdapter<OrderType, BaseDataBindingHolder<ItemOrderBinding>>(res){
    override fun convert(holder: BaseDataBindingHolder<ItemOrderBinding>, item: OrderType) {
        // Safe call: a holder whose dataBinding is null is skipped, not crashed.
        holder.dataBinding?.orderType = item
    }

}
