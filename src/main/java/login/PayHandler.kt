/*
 * Handles messages on the given looper by turning each one into a call on the callback held by
 * PayUtils. When that callback is null, nothing is called and only the base handling runs.
 */
package login

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evvovia.aicartoon.util.PayUtils

class PayHandler(val callbackHolder: PayUtils, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // what == 200 reports a successful payment, anything else a failure
        callbackHolder.callback.apply {
            if (msg.what == 200) {
                this?.onPaySuccess()
            } else {
                this?.onPayFailure()
            }
        }
        super.handleMessage(msg)
    }
}
