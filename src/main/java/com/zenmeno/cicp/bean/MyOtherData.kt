/*
 * Bundles device, customer and business-menu lists with nullable task statistics and balance.
 */
package com.zenmeno.cicp.bean

import java.util.ArrayList

class MyOtherData(
    var my_device: ArrayList<Device>,
    var my_custom: ArrayList<Customer>,
    var business_menus: ArrayList<Business>,
    var task_num: TaskStatistics?,
    var balance: Balance?
)
