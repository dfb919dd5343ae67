/*
 * Holds string fields type and num, which default to "6" and "1" when omitted.
 */
package com.evvovia.aicartoon.entry

data class ReqReduceCountBean(
    val type: String = "6",
    val num: String = "1"
)
