/*
 * Completes a recharge: shows a toast, posts an UPDATE_US_INFO refresh event, clears payResult,
 * and reloads user info through MyScoreCallback selector 2.
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.fetchUserInfoCoroutine
import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import org.greenrobot.eventbus.EventBus

fun onRechargeSuccess(vm: MyScoreActVM) {
    // Runs only after selector 1 has moved selectedIndex off -1. Resetting it to -1 at the end
    // prevents a repeat.
    if (vm.selectedIndex.value != -1) {
        ToastUtils.showToast("\u79ef\u5206\u5145\u503c\u6210\u529f")
        EventBus.getDefault().post(RefreshEvent("UPDATE_US_INFO", ""))
        vm.payResult.value = null
        // The test product can be bought only once, so drop it after paying
        if (vm.selectedProductId.value == "test") {
            vm.paying.value = true
            // The test product must sit at index 0, with another product after it, because index 0
            // is read next.
            vm.vipTypes.removeAt(0)
            vm.selectedProductId.value = vm.vipTypes[0].type
        }
        FlowExtensions.launchRequest(vm, { fetchUserInfoCoroutine() }, MyScoreCallback(vm, 2), CallbackDispatcher(12))
        vm.selectedIndex.value = -1
    }
}
