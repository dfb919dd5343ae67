/*
 * Mutable integer x and y pair, so a position can be changed in place.
 */
package com.evvovia.aicartoon.entry

data class ShuiyinPosiInfo(
    var x: Int,
    var y: Int,
)
