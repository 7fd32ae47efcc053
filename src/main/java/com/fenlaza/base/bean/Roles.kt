/*
 * Immutable pairing of one store role name with a list of other role names.
 */
package com.fenlaza.base.bean

data class Roles(
    val store_role_name: String,
    val other_role_names: List<String>
)
