/*
 * Pairs an integer icon value with a text string; both fields are read-only.
 */
package com.evvovia.aicartoon.entry

data class ExportBean(
    val icon : Int,
    val text : String
)
