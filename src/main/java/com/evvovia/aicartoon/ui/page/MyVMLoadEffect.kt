/*
 * Private suspending helper that asks the given view model to refresh.
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.ui.vm.MyVM

private suspend fun MyVMLoadEffect(vm: MyVM) {
    vm.refresh()
}
