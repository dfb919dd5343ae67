/*
 * Reads a PayBackBean from the view model's errorMessage and, if one is present, passes it as JSON
 * to payUtils.payMoney with a payment type picked from its alipay field.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import com.evvovia.aicartoon.util.PayUtils

fun CoreRolePayCoroutine2(
    viewModel: CoreRoleActVM, payUtils: PayUtils
) {
    if (viewModel.errorMessage.value != null) {
        // A non-empty alipay value gives "ali", while a null or empty one gives "wx".
        val type = if (!(viewModel.errorMessage.value as PayBackBean?)?.alipay.isNullOrEmpty()) {
            "ali"
        } else {
            "wx"
        }
        payUtils.payMoney(GsonUtils.toJson(viewModel.errorMessage.value), type)
    }
}
