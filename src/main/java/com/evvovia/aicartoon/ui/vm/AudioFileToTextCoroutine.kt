/*
 * Sends an uploaded audio part to the API and returns the server's response.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService
import okhttp3.MultipartBody

internal suspend fun audioFileToTextCoroutine(part: MultipartBody.Part) = apiService.audioFile2String(part)
