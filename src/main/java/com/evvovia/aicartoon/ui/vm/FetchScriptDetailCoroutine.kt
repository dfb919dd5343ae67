/*
 * Requests the script detail for the view model's roleIndex from the API.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

internal suspend fun fetchScriptDetailCoroutine(vm: CartoonScriptActVM) = apiService.getScriptDetail(vm.roleIndex)
