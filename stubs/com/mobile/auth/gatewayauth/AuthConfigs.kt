// Stands in for the config types of Aliyun's phone-number auth SDK (AuthUIConfig, AuthRegisterViewConfig,
// AuthRegisterXmlConfig, CustomInterface): builders that keep what the app sets.
package com.mobile.auth.gatewayauth

import android.content.Context
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

fun interface CustomInterface {
    fun onClick(context: Context?)
}

class AuthRegisterViewConfig(val rootViewId: Int, val customInterface: CustomInterface?) {
    class Builder {
        private var rootViewId = 0
        private var customInterface: CustomInterface? = null
        fun setRootViewId(id: Int) = apply { rootViewId = id }
        fun setCustomInterface(c: CustomInterface) = apply { customInterface = c }
        fun build() = AuthRegisterViewConfig(rootViewId, customInterface)
    }
}

class AuthRegisterXmlConfig(val layoutId: Int, val delegate: AbstractPnsViewDelegate?) {
    class Builder {
        private var layoutId = 0
        private var delegate: AbstractPnsViewDelegate? = null
        fun setLayout(id: Int, d: AbstractPnsViewDelegate) = apply { layoutId = id; delegate = d }
        fun build() = AuthRegisterXmlConfig(layoutId, delegate)
    }
}

/** The login page's settings, by setter name without "set" (e.g. "LogoOffsetY"). */
class AuthUIConfig(val values: Map<String, Any?>) {
    class Builder {
        private val values = LinkedHashMap<String, Any?>()
        private fun put(key: String, v: Any?) = apply { values[key] = v }
        fun setAppPrivacyOne(name: String, url: String) = put("AppPrivacyOne", name to url)
        fun setAppPrivacyTwo(name: String, url: String) = put("AppPrivacyTwo", name to url)
        fun setAppPrivacyColor(base: Int, link: Int) = put("AppPrivacyColor", base to link)
        fun setPrivacyConectTexts(texts: Array<String>) = put("PrivacyConectTexts", texts.toList())
        fun setPrivacyOperatorIndex(v: Int) = put("PrivacyOperatorIndex", v)
        fun setPrivacyState(v: Boolean) = put("PrivacyState", v)
        fun setCheckboxHidden(v: Boolean) = put("CheckboxHidden", v)
        fun setCheckedImgPath(v: String) = put("CheckedImgPath", v)
        fun setUncheckedImgPath(v: String) = put("UncheckedImgPath", v)
        fun setNavHidden(v: Boolean) = put("NavHidden", v)
        fun setSwitchAccHidden(v: Boolean) = put("SwitchAccHidden", v)
        fun setNavReturnHidden(v: Boolean) = put("NavReturnHidden", v)
        fun setDialogBottom(v: Boolean) = put("DialogBottom", v)
        fun setLogoHidden(v: Boolean) = put("LogoHidden", v)
        fun setLogBtnMarginLeftAndRight(v: Int) = put("LogBtnMarginLeftAndRight", v)
        fun setPackageName(v: String) = put("PackageName", v)
        fun setNavColor(v: Int) = put("NavColor", v)
        fun setWebNavColor(v: Int) = put("WebNavColor", v)
        fun setWebNavTextColor(v: Int) = put("WebNavTextColor", v)
        fun setStatusBarColor(v: Int) = put("StatusBarColor", v)
        fun setLogoOffsetY(v: Int) = put("LogoOffsetY", v)
        fun setLogoWidth(v: Int) = put("LogoWidth", v)
        fun setLogoHeight(v: Int) = put("LogoHeight", v)
        fun setLogoImgPath(v: String) = put("LogoImgPath", v)
        fun setNumFieldOffsetY(v: Int) = put("NumFieldOffsetY", v)
        fun setNumberColor(v: Int) = put("NumberColor", v)
        fun setNumberSizeDp(v: Int) = put("NumberSizeDp", v)
        fun setLogBtnHeight(v: Int) = put("LogBtnHeight", v)
        fun setLogBtnTextSizeDp(v: Int) = put("LogBtnTextSizeDp", v)
        fun setLogBtnBackgroundPath(v: String) = put("LogBtnBackgroundPath", v)
        fun setLogBtnOffsetY(v: Int) = put("LogBtnOffsetY", v)
        fun setSloganText(v: String) = put("SloganText", v)
        fun setSloganOffsetY(v: Int) = put("SloganOffsetY", v)
        fun setSloganTextSizeDp(v: Int) = put("SloganTextSizeDp", v)
        fun setPrivacyOffsetY(v: Int) = put("PrivacyOffsetY", v)
        fun setAuthPageActIn(enter: String, exit: String) = put("AuthPageActIn", enter to exit)
        fun setAuthPageActOut(enter: String, exit: String) = put("AuthPageActOut", enter to exit)
        fun setVendorPrivacyPrefix(v: String) = put("VendorPrivacyPrefix", v)
        fun setVendorPrivacySuffix(v: String) = put("VendorPrivacySuffix", v)
        fun setScreenOrientation(v: Int) = put("ScreenOrientation", v)
        fun create() = AuthUIConfig(LinkedHashMap(values))
    }
}
