/*
 * Binds each MainBottomMenu entry into one item_menu row that holds two alternative layouts:
 * llShop (tvName, imgIcon) and llOther (tvNameOther, imgIconOther). is_big picks which layout is
 * filled and shown, and is_select picks between the selected and normal color and image.
 */
package com.zenmeno.cicp.ui.main

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.MainBottomMenu

class MenuAdapter:BaseQuickAdapter<MainBottomMenu,BaseViewHolder>(R.layout.item_menu){
    override fun convert(holder: BaseViewHolder, item: MainBottomMenu) {
        // Only is_big equal to 1 uses llShop; any other value falls to llOther. Both visibility
        // flags are set on every bind, so a recycled row never keeps the other layout visible.
        if(item.is_big == 1){
            if(item.is_select == 1 ){
                // Color.parseColor throws IllegalArgumentException when the color string cannot be
                // parsed.
                holder.setTextColor(R.id.tvName, Color.parseColor(item.color_select))
                Glide.with(context).load(item.image_select).into(holder.getView(R.id.imgIcon) as ImageView)
            }else{
                holder.setTextColor(R.id.tvName, Color.parseColor(item.color))
                Glide.with(context).load(item.image).into(holder.getView(R.id.imgIcon) as ImageView)
            }
            holder.setText(R.id.tvName,item.name)
            holder.setVisible(R.id.llShop,true)
            holder.setVisible(R.id.llOther,false)
        }else{
            if(item.is_select == 1 ){
                holder.setTextColor(R.id.tvNameOther, Color.parseColor(item.color_select))
                Glide.with(context).load(item.image_select).into(holder.getView(R.id.imgIconOther) as ImageView)
            }else{
                holder.setTextColor(R.id.tvNameOther, Color.parseColor(item.color))
                Glide.with(context).load(item.image).into(holder.getView(R.id.imgIconOther) as ImageView)
            }
            holder.setText(R.id.tvNameOther,item.name)
            holder.setVisible(R.id.llShop,false)
            holder.setVisible(R.id.llOther,true)
        }
    }
}
