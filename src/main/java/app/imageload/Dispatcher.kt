package app.imageload

import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.base.goLoginContinuation
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.act.LoginAct
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.LoginVM
import com.evvovia.aicartoon.ui.vm.ResultCallback
import com.mobile.auth.gatewayauth.TokenResultListener
import org.json.JSONObject

/**
 * Listener of the one-click phone login that App.initSdks hands to PhoneNumberAuthHelper (kind 4).
 * A token is exchanged for the user at api/login and saved as the SMS login saves it; without a
 * token the loading dialog closes and the SMS login screen opens.
 */
class Dispatcher(private val app: App, private val kind: Int) : TokenResultListener {

    override fun onTokenSuccess(ret: String) {
        val token = JSONObject(ret).optString("token")
        // Events such as "the auth page is shown" carry no token yet.
        if (token.isEmpty()) return
        app.loadingDialog?.dismiss()
        val vm = LoginVM()
        FlowExtensions.launchRequest(vm, { goLoginContinuation(mapOf("token" to token)) }, ResultCallback(vm, 2), CallbackDispatcher(2))
    }

    override fun onTokenFailed(ret: String) {
        app.loadingDialog?.dismiss()
        app.authHelper?.quitLoginPage()
        ActivityUtils.startActivity(LoginAct::class.java)
    }
}
