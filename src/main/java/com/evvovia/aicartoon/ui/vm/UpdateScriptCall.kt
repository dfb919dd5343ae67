/*
 * Forwards id, the optional question, and afterJson to apiService.updateScriptAnmi.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun UpdateScriptCall(id: Int, question: String?, afterJson: String) =
    apiService.updateScriptAnmi(id, question, afterJson)
