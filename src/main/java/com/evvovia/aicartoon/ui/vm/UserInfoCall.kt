/*
 * A suspending wrapper that returns apiService.getUserInfo() with no arguments.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun UserInfoCall() = apiService.getUserInfo()
