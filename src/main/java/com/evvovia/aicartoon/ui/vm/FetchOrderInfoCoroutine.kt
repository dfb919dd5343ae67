/*
 * Looks up the order behind the latest payment result and returns the API response.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.PayState
import com.evvovia.aicartoon.net.apiService

internal suspend fun fetchOrderInfoCoroutine(vm: MyScoreActVM) = run {
    // A null PayState or orderId is sent as an empty string.
    val orderId = (vm.payResult.value as PayState?)?.orderId.orEmpty()
    apiService.getOrderInfo(orderId)
}
