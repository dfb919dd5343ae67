/*
 * Bundles a question with its id, style, ratio and resolution; type is 1 unless given.
 */
package com.evvovia.aicartoon.entry

data class ChatRequestBean(val question_id: String, val question: String,
                           val style: String,
                           val ratio: String,
                           val resolution: String,
                           val type: Int = 1)
