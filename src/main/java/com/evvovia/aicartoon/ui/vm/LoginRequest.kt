package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.getApiService

suspend fun loginRequest(params: Map<String, String>) = getApiService().goLogin(params)
