package pay

import com.evvovia.aicartoon.util.PayUtils

/**
 * Holds the pay callback while WeChat pay runs, so WXPayEntryActivity can report the result.
 */
object PayCallbackHolder {
    var callback: PayUtils.IPayUtilCallback? = null
}
