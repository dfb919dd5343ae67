/*
 * Starts a payment with the order held in vm.errorMessage, serialised to JSON. Nothing happens
 * when that value is null.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.ui.vm.CartoonScriptActVM
import com.evvovia.aicartoon.util.PayUtils

class PayMoneyCoroutine(@JvmField val vm: CartoonScriptActVM, @JvmField val payUtils: PayUtils) {
    operator fun invoke() {

        if (vm.errorMessage.value != null) {
            var type = "wx"
            // A non-empty alipay field selects ali. Otherwise, including when the field is null or
            // empty, the type stays wx.
            if (vm.errorMessage.value?.alipay.isNullOrEmpty().not()) {
                type = "ali"
            }
            payUtils.payMoney(GsonUtils.toJson(vm.errorMessage.value), type)
        }

    }
}
