/*
 * Pairs a name with a selection flag; both fields can be reassigned.
 */
package com.evvovia.aicartoon.entry

data class CheckBean(var select: Boolean, var name: String)
