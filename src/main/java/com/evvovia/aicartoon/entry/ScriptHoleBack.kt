/*
 * Mutable holder whose two responses may be null; id falls back to -1 when omitted.
 */
package com.evvovia.aicartoon.entry

data class ScriptHoleBack(
    var response1: String?,
    var response2: List<CartoonScriptBackEntry>?,
    var id: Int = -1
)
