package com.evvovia.aicartoon.entry

/**
 * One row of the settings list: left and right text, and whether it ends in an arrow or a switch.
 * A row with an activityRouter opens that screen when tapped.
 */
data class SettingItem(
    val leftTx: String,
    val rightTx: String,
    val showArr: Boolean,
    val showCheckBox: Boolean,
    val activityRouter: Class<*>? = null
)
