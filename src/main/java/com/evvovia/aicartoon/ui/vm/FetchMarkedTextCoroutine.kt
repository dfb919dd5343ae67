/*
 * Requests marked text for the view model's current content from the API.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

/**
 * The content must be non-null here, or the !! throws.
 */
internal suspend fun fetchMarkedTextCoroutine(vm : MgcInputPageVM) = apiService.getTextOfmarked(vm.content.get()!!,"")
