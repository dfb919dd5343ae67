/*
 * Registers a CoreEpisodePayCallback bound to this activity as the PayUtils result listener.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.PayUtils

/**
 * 设置支付结果回调。
 */
fun CoreEpisodeAct.setupPayCallback(payUtils: PayUtils) {
    payUtils.setIPayUtilCallback(CoreEpisodePayCallback(this@setupPayCallback))
}
