/*
 * Pairs a content string with a role string, both read-only.
 */
package com.evvovia.aicartoon.entry

data class RoleBean(
    val content: String,
    val role: String
)
