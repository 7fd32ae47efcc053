/*
 * Tests the toPay bridge command: the order request it records on the test backend, and the
 * pay_status answer evaluated back into the page's callback. Every test logs in and opens the
 * shell on the "order" page. WeChat's result is delivered by calling onResp on its entry activity
 * directly.
 */
package com.zenmeno.cicp.ui.webview

import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zenmeno.cicp.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
        AppUnderTest.login()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun aWechatPaymentIsOrderedAndItsUnpaidAnswerReachesThePage() {
        val main = AppUnderTest.openShell("order")
        // payOrders is emptied after the shell opens, so only this command's request is recorded.
        backend.payOrders.clear()

        main.binding.webView.command("toPay",
            mapOf("type" to "wechat", "id" to "77", "method" to "app", "origin" to "car"), "payBack")
        waitFor { backend.payOrders.isNotEmpty() }
        // The recorded order holds the API key picked for origin "car", followed by the id, the
        // type and the method.
        assertEquals(listOf("cicp_car.order_pay", "77", "wechat", "app"), backend.payOrders.single())

        // WeChat answers the payment through the app's entry screen; here the user cancels.
        val entry = AppUnderTest.launch(WXPayEntryActivity::class.java)
        entry.onResp(PayResp().apply { errCode = -2 })
        // A cancelled payment reaches payBack with pay_status '10', the same status the Alipay
        // test expects when nothing was paid.
        assertEquals("javascript:cicpwebview.payBack({'pay_status': '10'})",
            shadowOf(main.binding.webView).lastEvaluatedJavascript)
    }

    @Test
    fun aShopPaymentUsesTheOrderKey() {
        val main = AppUnderTest.openShell("order")
        backend.payOrders.clear()
        main.binding.webView.command("toPay",
            mapOf("type" to "yp_wechat", "id" to "8", "method" to "app", "origin" to "cicp"), "payBack")
        waitFor { backend.payOrders.isNotEmpty() }
        // Type yp_wechat with origin cicp must use the shop order key as the first field.
        assertEquals("cicp_order_pay.order_pay", backend.payOrders.single()[0])
    }

    @Test
    fun anAlipayPaymentsAnswerReachesThePage() {
        val main = AppUnderTest.openShell("order")
        main.binding.webView.command("toPay",
            mapOf("type" to "alipay", "id" to "9", "method" to "app", "origin" to "cicp"), "payBack")
        // The served Alipay SDK answers: not paid here.
        waitFor { shadowOf(main.binding.webView).lastEvaluatedJavascript?.contains("pay_status") == true }
        // The wait accepts any evaluated JavaScript that mentions pay_status; the exact call and
        // status are then checked.
        assertEquals("javascript:cicpwebview.payBack({'pay_status': '10'})",
            shadowOf(main.binding.webView).lastEvaluatedJavascript)
    }
}
