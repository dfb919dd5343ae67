/*
 * A suspending wrapper that returns the result of apiService.getSupportIcons().
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun SupportIconsCall() = apiService.getSupportIcons()
