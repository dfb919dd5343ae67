/*
 * Holds one script record: response text, its question entries as a list, string timestamps, and
 * an after_json that may be null.
 */
package com.evvovia.aicartoon.entry

data class ScriptDetailBack(
    val after_json: AfterScriptData?,
    val created_at: String,
    val response_script: String,
    val id: Int,
    val question: List<CartoonScriptBackEntry>,
    val uid: String,
    val updated_at: String,
    val question_id: String,
)
