package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.getApiService

/**
 * roleIndex is read from the view model when the call is made.
 */
internal suspend fun fetchScriptDetailCoroutine(vm: CartoonScriptActVM) = getApiService().getScriptDetail(vm.roleIndex)
