/*
 * Suspends on apiService.getSupportIcons and returns its result directly.
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.net.apiService

suspend fun loadSupportIcons() = apiService.getSupportIcons()
