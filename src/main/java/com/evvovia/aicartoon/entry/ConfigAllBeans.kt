/*
 * Typed holders for one configuration payload, with one property per setting, and each setting is
 * wrapped in its own small class. Every wrapper has the same four fields: app_version, name,
 * remark and config. Only the type of config differs: an Int, a String, a list of strings, a list
 * of nested records or an untyped Any. None of the classes has any behaviour. The only mutable
 * state is in AutoPayIntro.config and in the type and select fields of VipType.Config.
 */
package com.evvovia.aicartoon.entry

/**
 * 配置信息类
 */
data class ConfigAllBeans(
    val ali_pay_account: AliPayAccount,
    val contact: Contact,
    val download_url: DownloadUrl,
    val pay_method: PayMethod,
    val show_code_login: ShowCodeLogin,
    val show_mobile_login: ShowMobileLogin,
    val show_wechat_login: ShowWechatLogin,
    val tools: Tools,
    val vip_explain: VipExplain,
    val auto_pay_intro: AutoPayIntro,
    val vip_privilege: VipPrivilege,
    val vip_service_agreement: VipServiceAgreement,
    val vip_type: VipType,
    val wechat_pay_account: WechatPayAccount,
    val show_xy: StringConfig,
    val show_course: StringConfig,
    val support_platform_show: StringConfig,
    val pay_score: PayScore,
    val is_watermark: StringConfig
) {

    /**
     * ShowCodeLogin, ShowMobileLogin, ShowWechatLogin and WechatPayAccount have this same shape,
     * with config as a plain Int.
     */
    data class AliPayAccount(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class Contact(
        val app_version: String,
        val config: Config,
        val name: String,
        val remark: String
    ) {
        /**
         * Both contact values are plain Strings, with no format check.
         */
        data class Config(
            val qq: String,
            val telephone: String
        )
    }

    /**
     * Because config is declared as Any, it accepts a value of any type, so a caller must check
     * and cast it before use.
     */
    data class DownloadUrl(
        val app_version: String,
        val config: Any,
        val name: String,
        val remark: String
    )

    data class PayMethod(
        val app_version: String,
        val config: List<String>,
        val name: String,
        val remark: String
    )

    data class ShowCodeLogin(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class ShowMobileLogin(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class ShowWechatLogin(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class Tools(
        val app_version: String,
        val config: List<Config>,
        val name: String,
        val remark: String
    ) {
        /**
         * This class does not sort by index or filter by ifshow, so any ordering or hiding is left
         * to the code that reads it.
         */
        data class Config(
            val desc: String,
            val id: String,
            val ifshow: Int,
            val image: String,
            val index: Int,
            val name: String
        )
    }

    data class VipExplain(
        val app_version: String,
        val config: List<String>,
        val name: String,
        val remark: String
    )

    /**
     * Unlike the other entries, config here is a nullable var, so it may be null and can be
     * replaced after construction.
     */
    data class AutoPayIntro(
        val app_version: String,
        var config: List<String>?,
        val name: String,
        val remark: String
    )

    data class VipPrivilege(
        val app_version: String,
        val config: List<VIPRites>,
        val name: String,
        val remark: String
    ) {
        data class VIPRites(
            val desc: String,
            val image: String,
            val name: String
        )
    }

    /**
     * The show_xy, show_course, support_platform_show and is_watermark entries share this one
     * class.
     */
    data class StringConfig(
        val app_version: String,
        val config: String,
        val name: String,
        val remark: String
    )

    /**
     * As in DownloadUrl, config is declared as Any, so a caller must cast it before use.
     */
    data class VipServiceAgreement(
        val app_version: String,
        val config: Any,
        val name: String,
        val remark: String
    )

    data class VipType(
        val app_version: String,
        val config: List<Config>,
        val name: String,
        val remark: String
    ) {
        /**
         * Amount and point are Strings, so any arithmetic on them needs parsing first. Select
         * defaults to false, and as a constructor property it counts in equals and hashCode. Two
         * otherwise equal plans therefore stop being equal once one of them is selected.
         */
        data class Config(
            val amount: String,
            val desc: String?,
            val name: String,
            var type: String,
            val point: String,
            var select: Boolean = false
        )
    }

    data class WechatPayAccount(
        val app_version: String,
        val config: Int,
        val name: String,
        val remark: String
    )

    data class PayScore(
        val app_version: String,
        val config: List<ScoreType>,
        val name: String,
        val remark: String
    ) {
        /**
         * Every field is a String, including amount and score, so a caller must parse any numeric
         * value.
         */
        data class ScoreType(
            val type: String,
            val name: String,
            val amount: String,
            val desc: String,
            val score: String,
            val song: String,
        )
    }

}
