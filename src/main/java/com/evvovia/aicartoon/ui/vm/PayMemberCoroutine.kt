/*
 * Posts the payment parameter map to the membership payment endpoint and returns the response.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

internal suspend fun payMemberCoroutine(request: Map<String, String>) = apiService.payMember(request)
