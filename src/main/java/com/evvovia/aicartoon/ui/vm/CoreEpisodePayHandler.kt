/*
 * A callback whose kind fixes its role. Kind 0 stores a PayBackBean, possibly null, in
 * vm.errorMessage. Any other kind treats the argument as an AppException, clears loading, and then
 * either shows the preview or a toast.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.AppException

class CoreEpisodePayHandler(
    private val vm: CoreEpisodeActVM,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val body = p1 as PayBackBean?
                vm.errorMessage.value = body
            }
            else -> {
                // A non-AppException argument throws ClassCastException here.
                val exception = p1 as AppException
                vm.loading.value = false
                // Only this code sets showPreview; every other code becomes a toast.
                if (exception.errCode == 4031) {
                    vm.showPreview.value = true
                } else {
                    ToastUtils.showToast(exception.errorMsg)
                }
            }
        }
    }
}
