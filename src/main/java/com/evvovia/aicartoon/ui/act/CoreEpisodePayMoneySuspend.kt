/*
 * Picks a payment channel from the order data held in errorMessage, then passes that data as JSON
 * to PayUtils.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM
import com.evvovia.aicartoon.util.PayUtils

/**
 * 根据支付数据判断使用支付宝还是微信，并调用支付
 */
fun CoreEpisodeActVM.payMoney(payUtils: PayUtils) {
    if (errorMessage.value != null) {
        // A null or empty alipay field selects wx.
        val typeIsAli = errorMessage.value?.alipay?.isNotEmpty() ?: false
        val payType = if(typeIsAli) "ali" else "wx"
        payUtils.payMoney(GsonUtils.toJson(errorMessage.value), payType)
    }
}
