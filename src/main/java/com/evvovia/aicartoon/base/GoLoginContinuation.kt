/*
 * Suspends while passing the login map unchanged to the API service's goLogin call.
 */
package com.evvovia.aicartoon.base

import com.evvovia.aicartoon.net.apiService

suspend fun goLoginContinuation(
 map: Map<String, String>
) = apiService.goLogin(map)
