/*
 * Wraps a single token string in an immutable value object.
 */
package com.evvovia.aicartoon.entry

data class AliToken(
    val token:String
)
