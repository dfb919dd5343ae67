package com.evvovia.aicartoon.entry

/**
 * One settings row: leftTx is the title (and the row's key), rightTx the value shown on the right,
 * showArr shows the arrow and showCheckBox the switch.
 */
data class SettingItem(
    val leftTx: String,
    val rightTx: String,
    val showArr: Boolean,
    val showCheckBox: Boolean
)
