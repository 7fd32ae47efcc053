/*
 * Binds each language label string to the item layout's data-binding variable `name`.
 */
package com.zenmeno.cicp.ui.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenmeno.cicp.databinding.ItemSelectLanguageBinding

class SelectLanguageAdapter(
    layoutResId: Int
) : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSelectLanguageBinding>>(layoutResId) {
    override fun convert(holder: BaseDataBindingHolder<ItemSelectLanguageBinding>, item: String) {
        // `dataBinding` is nullable; when it is null the row is left without a label.
        holder.dataBinding?.let {
            it.name = item
        }
    }
}
