/*
 * Pairs a fixed name with a checked flag, which is the only mutable field.
 */
package com.evvovia.aicartoon.entry

data class CheckStringBean(var checked: Boolean, val name: String)
