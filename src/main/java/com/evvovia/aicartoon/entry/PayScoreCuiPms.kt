/*
 * Groups a type, an amount and a payMethod, each held as a string.
 */
package com.evvovia.aicartoon.entry

data class PayScoreCuiPms(
    val type:String,
    val amount:String,
    val payMethod:String
)
