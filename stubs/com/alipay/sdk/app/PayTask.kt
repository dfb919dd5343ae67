// Stands in for the Alipay SDK's PayTask (billing): no payment can be made here, so every order
// answers unpaid, as the user cancelling in the cashier would (resultStatus 6001).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "result" to "", "memo" to "用户中途取消")
}
