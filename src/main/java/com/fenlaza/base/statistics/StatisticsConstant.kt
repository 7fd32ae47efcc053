/*
 * Key strings for statistics maps. PubAttrs names the device attributes built by LaunchEvent, and
 * PageAttrs the from/to keys filled in by PageStatistics.appToH5.
 */
package com.fenlaza.base.statistics

object StatisticsConstant {
    object PubAttrs {
        const val MANUFACTURER = "manufacturer"
        const val MODEL = "model"
        const val OS = "os"
        const val OS_VERSION = "os_version"
        const val APP_ID = "appID"
        const val DEVICE_ID = "device_id"
    }

    object PageAttrs {
        const val FROM_URL = "fromUrl"
        const val FROM_NAME = "fromName"
        const val TO_URL = "toUrl"
        const val TO_NAME = "toName"
    }
}
