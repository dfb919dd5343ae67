/*
 * Suspends on the Ali token request and returns its result.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun fetchAliTokenCoroutine() = apiService.getAliToken()
