/*
 * Holds a device count and list, each device carrying its goods record; every nested level
 * implements Serializable.
 */
package com.zenmeno.cicp.bean

import java.io.Serializable

data class MultiDevice(val total: Int, val lists: List<Device>) : Serializable {
    data class Device(val series_no: String, val cc_id: String, val goods: Goods) : Serializable {
        data class Goods(val series_no: String, val goods_name_cn: String, val goods_name_en: String, val erp_code: String) : Serializable
    }
}
