/*
 * Pairs an order id with its order state, which defaults to false.
 */
package com.evvovia.aicartoon.entry

data class PayState(
    var orderId: String,
    var orderState: Boolean = false
)
