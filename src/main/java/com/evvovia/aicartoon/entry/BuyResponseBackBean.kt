/*
 * Holds a purchase response: the order number, signed payment fields and an alipay string.
 */
package com.evvovia.aicartoon.entry

data class BuyResponseBackBean(
    val noncestr: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Int,
    val order_no: String,
    val alipay:String
)
