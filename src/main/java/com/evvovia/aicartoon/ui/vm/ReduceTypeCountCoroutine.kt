/*
 * Calls reduceTypeCount with a freshly built default ReqReduceCountBean on each call.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.ReqReduceCountBean
import com.evvovia.aicartoon.net.apiService

suspend fun reduceTypeCountCoroutine() =
    apiService.reduceTypeCount(ReqReduceCountBean())
