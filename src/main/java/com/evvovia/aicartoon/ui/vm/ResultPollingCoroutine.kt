/*
 * Marks the view model as polling, then reloads page 1 every POLL_INTERVAL_MS until cancelled.
 */
package com.evvovia.aicartoon.ui.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.resultPollingCoroutine(vm: AnmiWorkResultPageVM) {
    vm.isPolling.value = true
    while (true) {
        delay(vm.POLL_INTERVAL_MS)
        vm.loadPage(1, true)
    }
}
