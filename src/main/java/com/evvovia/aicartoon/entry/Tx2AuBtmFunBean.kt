package com.evvovia.aicartoon.entry

/**
 * Bottom button of the text-to-speech page: icon resource, label and the action id it reports.
 */
data class Tx2AuBtmFunBean(
    val resId: Int,
    val text: String,
    val id: String
)
