/*
 * Requests a login code for LoginVM's phone value, with whitespace trimmed.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun loginPhoneCodeRequest(vm: LoginVM) = apiService.getPhoneCode(vm.phone.value.trim())
