// Stands in for Aliyun's phone-number auth SDK (PhoneNumberAuthHelper, TokenResultListener, PnsReporter).
// Plain: with no carrier gateway here, the environment check and the token request answer with a failure.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import org.json.JSONObject

interface TokenResultListener {
    fun onTokenSuccess(ret: String)
    fun onTokenFailed(ret: String)
}

class PnsReporter {
    fun setLoggerEnable(enable: Boolean) {}
}

class PhoneNumberAuthHelper private constructor(private val context: Context) {
    private var listener: TokenResultListener? = null
    val reporter = PnsReporter()

    /** Carrier of the SIM from its MCC+MNC: "CMCC", "CUCC", "CTCC", or the raw code ("" without SIM). */
    val currentCarrierName: String
        get() {
            val op = telephony()?.simOperator.orEmpty()
            return when (op) {
                "46000", "46002", "46004", "46007", "46008" -> "CMCC"
                "46001", "46006", "46009" -> "CUCC"
                "46003", "46005", "46011" -> "CTCC"
                else -> op
            }
        }

    fun setAuthSDKInfo(secret: String) {}

    fun setAuthListener(listener: TokenResultListener?) {
        this.listener = listener
    }

    fun checkEnvAvailable(type: Int) = fail()

    fun getLoginToken(context: Context, timeoutMs: Int) = fail()

    fun quitLoginPage() {}

    fun setAuthUIConfig(config: AuthUIConfig) {}

    fun addAuthRegistViewConfig(id: String, config: AuthRegisterViewConfig) {}

    fun addAuthRegisterXmlConfig(config: AuthRegisterXmlConfig) {}

    fun removeAuthRegisterViewConfig() {}

    fun removeAuthRegisterXmlConfig() {}

    private fun telephony() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    /** Posts onTokenFailed to the main thread, as the SDK answers after the call returns. */
    private fun fail() {
        val l = listener ?: return
        val noSim = telephony()?.simState != TelephonyManager.SIM_STATE_READY
        val ret = JSONObject()
            .put("code", if (noSim) "600007" else "600011")
            .put("msg", if (noSim) "未检测到sim卡" else "无法连接运营商网关")
            .put("vendorName", currentCarrierName)
            .toString()
        Handler(Looper.getMainLooper()).post { l.onTokenFailed(ret) }
    }

    companion object {
        const val SERVICE_TYPE_LOGIN = 2

        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?) =
            PhoneNumberAuthHelper(context.applicationContext).also { it.listener = listener }
    }
}
