/*
 * Suspends while passing the registration parameters unchanged to the API service.
 */
package com.evvovia.aicartoon.base

import com.evvovia.aicartoon.net.apiService

suspend fun registerContinuation(params: HashMap<String, Any>) = apiService.appTuiGuangRegister(params)
