/*
 * Pairs a style name with an icon string; equality compares both fields.
 */
package com.evvovia.aicartoon.entry

data class CartoonStyle(val name: String, val icon: String)
