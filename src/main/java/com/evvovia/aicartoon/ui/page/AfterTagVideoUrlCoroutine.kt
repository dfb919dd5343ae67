/*
 * Fetches the after-tag video url through apiService, always passing 2.
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.net.apiService

suspend fun fetchAfterTagVideoUrl(url: String) = apiService.getAfterTagVideoUrl(url, 2)
