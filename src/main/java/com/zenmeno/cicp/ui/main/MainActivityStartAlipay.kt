/*
 * Runs payV2 for orderInfo on the given PayTask and returns its result map unchanged.
 */
package com.zenmeno.cicp.ui.main

import com.alipay.sdk.app.PayTask

class MainActivityStartAlipay(private val task: PayTask, private val orderInfo: String) :
    suspend () -> MutableMap<String, String> {
    override suspend operator fun invoke(): MutableMap<String, String> {
        return task.payV2(orderInfo, true)
    }
}
