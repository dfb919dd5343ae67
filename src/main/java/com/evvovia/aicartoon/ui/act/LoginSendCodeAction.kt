/*
 * Handles two login-screen actions. Login submission clears the code-sent flag, shows loading and
 * calls doLogin. Code sending first validates the phone number. It then sends a code only once and
 * starts a 60-second resend countdown.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.blankj.utilcode.util.RegexUtils
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.LoginVM

/**
 * 执行登录提交逻辑。
 */
fun LoginAct.loginClickAction(
    isCodeSend: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    countDown: MutableIntState,
    vm: LoginVM,
    context: Context,
) {
    isCodeSend.value = false
    isLoading.value = true
    // doLogin receives the current countdown value and the same isCodeSend state cleared above.
    doLogin(countDown.intValue, vm, context, isCodeSend)
}

/**
 * 处理发送验证码逻辑。
 */
fun sendCodeAction(
    vm: LoginVM,
    isCodeSend: MutableState<Boolean>,
    doSend: () -> Unit,
    focusRequesterCode: FocusRequester,
    countDown: MutableIntState,
    resendCountDownTimer: ResendCountDownTimer,
) {
    if (TextUtils.isEmpty(vm.phone.value)) {
        ToastUtils.showToast("请输入手机号")
        return
    }
    if (!RegexUtils.isMobileSimple(vm.phone.value.trim().toString())) {
        ToastUtils.showToast("请输入正确的手机号")
        return
    }
    // While a code is pending, repeated taps do nothing until something clears isCodeSend.
    if (isCodeSend.value) {
        return
    }
    doSend()
    isCodeSend.value = true
    // Moves focus to the code field so the user can type the received code.
    focusRequesterCode.requestFocus()
    countDown.intValue = 60
    isCodeSend.value = true
    resendCountDownTimer.start()
}
