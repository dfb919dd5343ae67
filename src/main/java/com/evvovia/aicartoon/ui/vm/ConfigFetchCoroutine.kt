package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.getApiService

suspend fun configFetchCoroutine() = getApiService().getConfigAll()
