/*
 * Wraps one read-only string field, dd, in a data class.
 */
package com.evvovia.aicartoon.entry

data class LoginResponseCodeBean(
    val dd : String
)
