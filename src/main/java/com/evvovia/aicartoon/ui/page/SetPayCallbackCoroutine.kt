package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import com.evvovia.aicartoon.util.PayUtils

fun setPayCallback(vm: MyScoreActVM, payUtils: PayUtils) {
    // Payment results from payUtils reach this page's vm through PayResultCallback.
    payUtils.setIPayUtilCallback(PayResultCallback(vm))
}
