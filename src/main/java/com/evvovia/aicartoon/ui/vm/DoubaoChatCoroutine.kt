/*
 * Sends the chat request through the API service and returns its response.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.ChatRequestBean
import com.evvovia.aicartoon.net.apiService

internal suspend fun doubaoChatCoroutine(request: ChatRequestBean) = apiService.doubaoChat(request)
