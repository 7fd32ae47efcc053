package com.zenmeno.cicp.ui.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenlaza.base.ext.startActivity
import com.fenlaza.common.recycleview.BaseAdapter
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MineWorkBean
import com.zenmeno.cicp.bean.MineWorkInfo
import com.zenmeno.cicp.ui.webview.WebViewActivity

/**
 * The mine page's menu groups: a title, an optional "more" link and the group's entries in a
 * grid; an entry or "more" opens its page.
 */
class MineMenuAdapter(layoutResId: Int) :
    BaseAdapter<MineWorkBean, com.zenmeno.cicp.databinding.ItemMineMenuBinding>(layoutResId) {

    override fun convert(
        holder: BaseDataBindingHolder<com.zenmeno.cicp.databinding.ItemMineMenuBinding>, item: MineWorkBean
    ) {
        holder.dataBinding?.let { binding ->
            binding.tvTitle.text = item.cat_name
            val more = item.more
            binding.tvMore.visibility = if (more == null) View.GONE else View.VISIBLE
            binding.tvMore.text = more?.name
            binding.tvMore.setOnClickListener { more?.let { open(it.url) } }
            binding.rvContent.layoutManager = GridLayoutManager(context, 4)
            binding.rvContent.adapter = MineAdapter(R.layout.item_mine).apply {
                setNewInstance(item.list.toMutableList())
                setOnItemClickListener { _, _, position -> open((getItem(position) as MineWorkInfo).url) }
            }
        }
    }

    private fun open(url: String) {
        if (url.isNotBlank()) context.startActivity<WebViewActivity>("webview_url" to url)
    }
}
