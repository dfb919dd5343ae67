/*
 * Carries the payment parameters returned for an order; alipay is the only field allowed to be
 * null.
 */
package com.evvovia.aicartoon.entry

data class PayBackBean(
    val appid: String,
    val noncestr: String,
    val order_no: String,
    val partnerid: Int,
    val prepayid: String,
    val sign: String,
    val timestamp: Int,
    val alipay: String?
)
