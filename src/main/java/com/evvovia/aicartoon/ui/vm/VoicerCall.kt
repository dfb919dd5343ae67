/*
 * A suspending wrapper that returns apiService.getVoicer() with no arguments.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun VoicerCall() = apiService.getVoicer()
