/*
 * Shows a list of Business items by assigning each one to the data binding of its row layout.
 */
package com.zenmeno.cicp.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenmeno.cicp.bean.Business
import com.zenmeno.cicp.databinding.ItemBusinessBinding

class BusinessAdapter(res:Int):BaseQuickAdapter<Business,BaseDataBindingHolder<ItemBusinessBinding>>(res) {
   override fun convert(holder: BaseDataBindingHolder<ItemBusinessBinding>, item: Business) {
       // If the holder has no data binding, nothing is assigned.
       holder.dataBinding?.business=item
   }
}
