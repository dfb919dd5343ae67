/*
 * Suspends on apiService.getUserInfo and returns whatever it yields.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun userInfoFetchCoroutine() = apiService.getUserInfo()
