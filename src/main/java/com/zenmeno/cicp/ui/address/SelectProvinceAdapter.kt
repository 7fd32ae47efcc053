/*
 * Binds AreaInfo rows into a list and shows a letter header above a row only when type is 0 and
 * letterMap maps the row's first value to that row's name, so each letter group gets one header.
 * setLetterMap must be called before rows bind while type is 0, because letterMap is lateinit.
 */
package com.zenmeno.cicp.ui.address

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.AreaInfo

class SelectProvinceAdapter : BaseQuickAdapter<AreaInfo, BaseViewHolder>(R.layout.item_select_province, null) {

    private var type = 0
    private var title = ""

    private lateinit var letterMap : Map<String, String>

    override fun convert(holder: BaseViewHolder, item: AreaInfo) {
        if(type == 0){
            val str = letterMap[item.first]
            if(str == item.name){  // 说明要显示标题
                title = item.first
                holder.setGone(R.id.tvTitle, false)
                holder.setText(R.id.tvTitle, item.first)
            }else{
                holder.setGone(R.id.tvTitle, true)
            }
        }else{
            holder.setGone(R.id.tvTitle, true)
        }
        // This row's header text is always set to "B", but whether the header shows still depends
        // on the branch above.
        if(item.name == "北京"){
            holder.setText(R.id.tvTitle, "B")
        }
        holder.setText(R.id.tvAddress, item.name)
    }

    fun setLetterMap(letterMap: Map<String, String>) {
        this.letterMap = letterMap
    }

    fun setType(type: Int) {
        this.type = type
    }
}
