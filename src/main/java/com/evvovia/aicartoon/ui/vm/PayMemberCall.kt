/*
 * Passes the params map unchanged to apiService.payMember and returns its result.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun PayMemberCall(params: Map<String, String>) = apiService.payMember(params)
