/*
 * Wraps a single nullable response string, so readers must handle null.
 */
package com.evvovia.aicartoon.entry

data class ChatResponseDoubao(val response: String?)
