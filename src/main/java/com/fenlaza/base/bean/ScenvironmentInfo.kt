/*
 * Carries device details that may each be null, plus a platform type and repair shop name that
 * fall back to defaults when omitted.
 */
package com.fenlaza.base.bean

data class ScenvironmentInfo(
    val manufacturer: String?,
    val model: String?,
    val os: String?,
    val os_version: String?,
    val device_id: String?,
    val platform_type: String = "星河app",
    val repair_shop_name: String = "",
)
