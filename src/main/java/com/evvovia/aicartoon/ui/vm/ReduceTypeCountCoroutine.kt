package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.ReqReduceCountBean
import com.evvovia.aicartoon.net.getApiService

suspend fun reduceTypeCountCoroutine() =
    getApiService().reduceTypeCount(ReqReduceCountBean())
