package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.getApiService

suspend fun userInfoFetchCoroutine() = getApiService().getUserInfo()
