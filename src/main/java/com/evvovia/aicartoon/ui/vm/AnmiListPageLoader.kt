package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.getApiService

suspend fun anmiListPageLoader(pagein: Int) = getApiService().getAnmiList(pagein)
