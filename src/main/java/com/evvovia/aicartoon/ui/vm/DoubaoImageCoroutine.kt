/*
 * Sends an image-generation request through the API service and returns its response.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.DoubaoImageReq
import com.evvovia.aicartoon.net.apiService

internal suspend fun doubaoImageCoroutine(request: DoubaoImageReq) = apiService.doubaoImageLocal(request)
