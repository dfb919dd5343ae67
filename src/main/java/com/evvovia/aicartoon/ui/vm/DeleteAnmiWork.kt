/*
 * Sends a delete request for vm.lastStatusLoaded through apiService and returns its result as is.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

class DeleteAnmiWork(private val vm: AnmiWorkResultPageVM) {
    suspend fun run(): Any? {
        return apiService.deleteScriptAnmi(vm.lastStatusLoaded)
    }
}
