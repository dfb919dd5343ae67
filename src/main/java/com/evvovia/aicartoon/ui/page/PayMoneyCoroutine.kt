/*
 * Sends the pending order as JSON, with the chosen pay channel, to PayUtils, and does nothing when
 * orderId is null.
 */
package com.evvovia.aicartoon.ui.page

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import com.evvovia.aicartoon.util.PayUtils

fun payMoney(vm: MyScoreActVM, payUtils: PayUtils) {
    if (vm.orderId.value != null) {
        var payback = vm.orderId.value
        var data = GsonUtils.toJson(payback)
        payUtils.payMoney(data, vm.payChannel.value)
    }
}
