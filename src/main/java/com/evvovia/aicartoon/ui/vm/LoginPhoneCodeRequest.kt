package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.getApiService

suspend fun loginPhoneCodeRequest(vm: LoginVM) = getApiService().getPhoneCode(vm.phone.value)
