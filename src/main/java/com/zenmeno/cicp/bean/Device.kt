package com.zenmeno.cicp.bean

data class Device(val goods_name:String,val series_no:String) {

    fun showContent():String{
        // Joins goods_name, two spaces, a label, then series_no.
        return "$goods_name  序列号：$series_no"
    }
}
