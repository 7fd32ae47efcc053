/*
 * Immutable record of a store's identity, contact, address, status and group details, every field
 * a non-null String.
 */
package com.fenlaza.base.bean

data class Store(
    val id: String,
    val store_name: String,
    val store_short: String,
    val store_tel: String,
    val store_avatar: String,
    val store_addr: String,
    val status: String,
    val customer_num: String,
    val province: String,
    val city: String,
    val area: String,
    val group: String,
    val country_code: String,
    val group_name: String
)
