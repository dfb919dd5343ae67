// Stands in for the config types of Aliyun's phone-number auth SDK (AuthUIConfig, AuthRegisterViewConfig,
// AuthRegisterXmlConfig, CustomInterface): plain builders; with no carrier gateway no login page is shown, so nothing
// reads what the app sets.
package com.mobile.auth.gatewayauth

import android.content.Context
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

/**
 * Each setter returns the same builder without keeping its argument, and build or create gives an
 * empty object, unlike the SDK, whose configs carry these settings to its login page.
 */
fun interface CustomInterface {
    fun onClick(context: Context?)
}

class AuthRegisterViewConfig {
    class Builder {
        fun setRootViewId(id: Int) = this
        fun setCustomInterface(c: CustomInterface) = this
        fun build() = AuthRegisterViewConfig()
    }
}

class AuthRegisterXmlConfig {
    class Builder {
        fun setLayout(id: Int, d: AbstractPnsViewDelegate) = this
        fun build() = AuthRegisterXmlConfig()
    }
}

class AuthUIConfig {
    class Builder {
        fun setAppPrivacyOne(name: String, url: String) = this
        fun setAppPrivacyTwo(name: String, url: String) = this
        fun setAppPrivacyColor(base: Int, link: Int) = this
        fun setPrivacyConectTexts(texts: Array<String>) = this
        fun setPrivacyOperatorIndex(v: Int) = this
        fun setPrivacyState(v: Boolean) = this
        fun setCheckboxHidden(v: Boolean) = this
        fun setCheckedImgPath(v: String) = this
        fun setUncheckedImgPath(v: String) = this
        fun setNavHidden(v: Boolean) = this
        fun setSwitchAccHidden(v: Boolean) = this
        fun setNavReturnHidden(v: Boolean) = this
        fun setDialogBottom(v: Boolean) = this
        fun setLogoHidden(v: Boolean) = this
        fun setLogBtnMarginLeftAndRight(v: Int) = this
        fun setPackageName(v: String) = this
        fun setNavColor(v: Int) = this
        fun setWebNavColor(v: Int) = this
        fun setWebNavTextColor(v: Int) = this
        fun setStatusBarColor(v: Int) = this
        fun setLogoOffsetY(v: Int) = this
        fun setLogoWidth(v: Int) = this
        fun setLogoHeight(v: Int) = this
        fun setLogoImgPath(v: String) = this
        fun setNumFieldOffsetY(v: Int) = this
        fun setNumberColor(v: Int) = this
        fun setNumberSizeDp(v: Int) = this
        fun setLogBtnHeight(v: Int) = this
        fun setLogBtnTextSizeDp(v: Int) = this
        fun setLogBtnBackgroundPath(v: String) = this
        fun setLogBtnOffsetY(v: Int) = this
        fun setSloganText(v: String) = this
        fun setSloganOffsetY(v: Int) = this
        fun setSloganTextSizeDp(v: Int) = this
        fun setPrivacyOffsetY(v: Int) = this
        fun setAuthPageActIn(enter: String, exit: String) = this
        fun setAuthPageActOut(enter: String, exit: String) = this
        fun setVendorPrivacyPrefix(v: String) = this
        fun setVendorPrivacySuffix(v: String) = this
        fun setScreenOrientation(v: Int) = this
        fun create() = AuthUIConfig()
    }
}
