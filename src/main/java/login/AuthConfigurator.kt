/*
 * Sets up the one-click phone-number login page of PhoneNumberAuthHelper when constructed, and
 * routes taps on its custom layout back through this object. The init block clears earlier
 * registrations, registers a view config and the custom action-bar layout, then applies the page's
 * UI config. The layout is handed to a LoginViewDelegate that holds this configurator, and its
 * buttons call earlyLogin, which either quits the auth page or starts LoginAct from the hosting
 * MainActivity. All setup runs in the constructor, so each new instance configures the shared
 * helper again.
 */
package login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.CustomInterface
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.nirvana.tools.core.AppUtils
import com.evvovia.aicartoon.MainActivity
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ui.act.LoginAct

class AuthConfigurator(
    val activity: MainActivity,
    val authHelper: PhoneNumberAuthHelper,
) {
    init {
        val pkgName = AppUtils.getPackageName(activity)
        // Removing the previous XML and view registrations first means an earlier configurator's
        // registrations do not stay alongside the ones added below.
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()
        // Only on API 26 exactly does the page use SCREEN_ORIENTATION_BEHIND. Every other version
        // uses sensor portrait.
        val screenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // Registered under the key "switch_msg" with root view id 0 and a CustomInterface whose
        // click handler is empty.
        val registerViewConfig: AuthRegisterViewConfig = AuthRegisterViewConfig.Builder()
            .setRootViewId(0)
            .setCustomInterface(CustomInterface { })
        .build()
        authHelper.addAuthRegistViewConfig("switch_msg", registerViewConfig)
        // The SDK inflates custom_port_action_bar and passes it to LoginViewDelegate, whose
        // onViewCreated connects the layout's buttons to earlyLogin.
        authHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_action_bar, LoginViewDelegate(this)).build()
        )
        // Map the carrier code to its display name for the slogan
        var carrierName = when (val currentCarrierName = authHelper.currentCarrierName) {
            "CMCC" -> {
                "移动"
            }

            "CUCC" -> {
                "联通"
            }

            "CTCC" -> {
                "电信"
            }

            else -> {
                // Any carrier code other than the three above goes into the slogan unchanged.
                currentCarrierName
            }

        }
        // Hides the navigation bar, account switch and return button. Shows the privacy checkbox,
        // starting unchecked, with two app agreements joined by the connect texts. The slogan
        // embeds carrierName; for "CUCC" it reads 中国联通提供认证服务.
        authHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "https://files.example/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
                .setAppPrivacyTwo("《隐私政策》", "https://files.example/agreement/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%20.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#68CAFF"))
                .setPrivacyConectTexts(arrayOf(",", "和"))
                .setPrivacyOperatorIndex(2)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setCheckedImgPath("icon_box_checked")
                .setUncheckedImgPath("icon_box_unchecked")
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setDialogBottom(false)
                .setLogoHidden(false)
                .setLogBtnMarginLeftAndRight(20)
                .setPackageName(pkgName)
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.parseColor("#0E1B29"))
                .setWebNavTextColor(Color.parseColor("#F6F7FB"))
                .setStatusBarColor(Color.parseColor("#0E1B29"))
                .setLogoOffsetY(62)
                .setLogoWidth(86)
                .setLogoHeight(86)
                .setLogoImgPath("ic_launcher")
                .setNumFieldOffsetY(188)
                .setNumberColor(Color.WHITE)
                .setNumberSizeDp(20)
                .setLogBtnHeight(44)
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnOffsetY(284)
                .setSloganText("中国${carrierName}提供认证服务")
                .setSloganOffsetY(222)
                .setSloganTextSizeDp(14)
                .setPrivacyOffsetY(350)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                .create()
        )
    }

    /**
     * Close quits the one-click page; WeChat and phone open LoginAct in its WeChat (2) or phone (1)
     * mode.
     */
    fun earlyLogin(action: Int) {
        // ACTION_PHONE and every other non-close, non-WeChat action send LOGIN_ACT_TYPE 1. On
        // these paths the one-click page is not quit.
        if (action == EventResultListener.ACTION_CLOSE) {
            authHelper.quitLoginPage()
        } else {
            activity.startActivity(Intent(activity, LoginAct::class.java)
                .putExtra("LOGIN_ACT_TYPE", if (action == EventResultListener.ACTION_WECHAT) 2 else 1))
        }
    }
}
