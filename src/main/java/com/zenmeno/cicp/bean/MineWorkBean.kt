/*
 * One category with a MineWorkInfo list; more is nullable, list is not.
 */
package com.zenmeno.cicp.bean

data class MineWorkBean(
    val cat_id:String,
    val cat_name:String,

    val more: MineWorkAMore?,
    val list:List<MineWorkInfo>
)
