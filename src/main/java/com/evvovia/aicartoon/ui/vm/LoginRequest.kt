/*
 * Sends the given login parameter map to apiService.goLogin and returns its result.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun loginRequest(params: Map<String, String>) = apiService.goLogin(params)
