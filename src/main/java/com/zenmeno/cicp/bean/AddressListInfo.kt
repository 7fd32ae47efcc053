package com.zenmeno.cicp.bean

import java.io.Serializable

/**
 * One shipping address; id "0" is an address not saved yet.
 */
data class AddressListInfo(
    var id: String,
    var name: String?,
    var phone: String?,
    var province: String?,
    var province_id: String?,
    var city: String?,
    var city_id: String?,
    var region: String?,
    var region_id: String?,
    var detail: String?,
    var user_id: String,
    var is_default: Int
) : Serializable
