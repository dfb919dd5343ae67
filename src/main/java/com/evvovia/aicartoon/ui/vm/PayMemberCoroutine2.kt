/*
 * Suspends on the member payment call with the caller's parameter map.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun payMemberCoroutine2(params: Map<String, String>) = apiService.payMember(params)
