package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.PayUtils

class PayCallbackCoroutine(@JvmField val payUtils: PayUtils, @JvmField val act: CartoonScriptAct) {
    /**
     * Pay results from payUtils reach this CartoonScriptAct through CartoonScriptPayCallback.
     */
    operator fun invoke() { payUtils.setIPayUtilCallback(CartoonScriptPayCallback(act)) }
}
