package com.evvovia.aicartoon.entry

/**
 * One button of the text-to-audio bottom panel: icon, label and the tag its click handler reads.
 */
data class Tx2AuBtmFunBean(val resId: Int, val text: String, val tag: String)
