/*
 * Subscribes to the detectResult of an MgcInputPageVM with FlowExtensions.observe and passes each
 * received value to CallbackDispatcher(20).
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.act.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.MgcInputPageVM

fun collectDetectResult(vm: MgcInputPageVM) {
    FlowExtensions.observe(vm.detectResult) { CallbackDispatcher(20)(it as Any) }
}
