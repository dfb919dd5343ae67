package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.getApiService

/**
 * Requests the Ali token, and any call failure propagates to the caller.
 */
suspend fun fetchAliTokenCoroutine() = getApiService().getAliToken()
