package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.PayUtils

class CoreRolePayCoroutine(@JvmField val payUtils: PayUtils, @JvmField val act: CoreRoleAct) {
    operator fun invoke() {
        // Pay results from payUtils reach this CoreRoleAct through CoreRolePayCallback.
        payUtils.setIPayUtilCallback(CoreRolePayCallback(act))
    }
}
