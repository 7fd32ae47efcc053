/*
 * Builds the shared device and app attributes that go with statistics events, keyed by the
 * PubAttrs names.
 */
package com.fenlaza.base.statistics

import com.blankj.utilcode.util.DeviceUtils

object LaunchEvent {
    /**
     * Each call queries DeviceUtils afresh and returns a new mutable map, so callers can add
     * event-specific keys. The OS name and app ID are fixed strings.
     */
    fun getAppInfo() = mutableMapOf<String, String>(
        Pair(StatisticsConstant.PubAttrs.MANUFACTURER, DeviceUtils.getManufacturer()),
        Pair(StatisticsConstant.PubAttrs.MODEL, DeviceUtils.getModel()),
        Pair(StatisticsConstant.PubAttrs.OS, "Android"),
        Pair(StatisticsConstant.PubAttrs.OS_VERSION, DeviceUtils.getSDKVersionName()),
        Pair(StatisticsConstant.PubAttrs.APP_ID, "14820"),
        Pair(StatisticsConstant.PubAttrs.DEVICE_ID, DeviceUtils.getUniqueDeviceId())
    )


}
