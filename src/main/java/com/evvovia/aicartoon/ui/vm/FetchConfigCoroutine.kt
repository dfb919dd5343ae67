/*
 * Fetches the full configuration from the API and returns the response.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

internal suspend fun fetchConfigCoroutine() = apiService.getConfigAll()
