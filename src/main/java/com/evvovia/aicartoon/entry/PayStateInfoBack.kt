package com.evvovia.aicartoon.entry

/**
 * 查询支付结果返回:
 */
data class PayStateInfoBack(
    val pay_status: Int
)
