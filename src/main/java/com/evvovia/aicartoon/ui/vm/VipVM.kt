/*
 * Holds the VIP purchase page state in Compose: the chosen plan, payment channel, agreement flag,
 * display texts and coupon code. The init block builds, as locals, a notice text, five plan
 * configs and eight privilege entries.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.ConfigAllBeans

class VipVM : BaseViewModel() {
    /**
     * The default plan has the same field values as the first entry built in init, the try plan,
     * so the page starts on it before any choice is made.
     */
    val selectedPlan = mutableStateOf(
        ConfigAllBeans.VipType.Config(
            "9.9f",
            "赠送100积分",
            "限时会员",
            "try",
            "19.9",
            false
        )
    )
    /**
     * The payment channel starts as wx and the agreement flag as false.
     */
    val payChannel = mutableStateOf("wx")
    val agreed = mutableStateOf(false)
    val welcomeText = mutableStateOf("欢迎使用")
    val loginText = mutableStateOf("去登陆/注册")
    val statusText = mutableStateOf("暂未开通，开通VIP无限生成创作")
    /**
     * The coupon code starts empty.
     */
    val couponCode = mutableStateOf("")

    init {
        // The notice list holds a single long string.
        val bulletPoints = mutableStateListOf(
            "请您仔细阅读以请您仔细阅读以下请您仔细阅读以下说明内容，用户购买会员权说明内容，用户购买会员权下说明内容，请您仔细阅读以下说明内容，用户购买会员权用户购买会员权"
        )
        // The five plans share every field except the first string and the fourth, which runs try,
        // year, month, day, lifetime in that order.
        val vipPlans = mutableStateListOf<ConfigAllBeans.VipType.Config>(
            ConfigAllBeans.VipType.Config("9.9f", "赠送100积分", "限时会员", "try", "19.9", false),
            ConfigAllBeans.VipType.Config("169f", "赠送100积分", "限时会员", "year", "19.9", false),
            ConfigAllBeans.VipType.Config("139f", "赠送100积分", "限时会员", "month", "19.9", false),
            ConfigAllBeans.VipType.Config("99f", "赠送100积分", "限时会员", "day", "19.9", false),
            ConfigAllBeans.VipType.Config("68f", "赠送100积分", "限时会员", "lifetime", "19.9", false)

        )

        // There are eight privileges, each built from a short tagline, an icon image URL numbered
        // 1 to 8 and a category label, in that order.
        val vipRights = mutableStateListOf<ConfigAllBeans.VipPrivilege.VIPRites>(
            ConfigAllBeans.VipPrivilege.VIPRites(
                "智能生成短剧",
                "https://cdn.example/image/icon_vip_right1.png",
                "漫剧创作"
            ),
            ConfigAllBeans.VipPrivilege.VIPRites(
                "AI帮你拍短剧",
                "https://cdn.example/image/icon_vip_right2.png",
                "短剧创作"
            ),
            ConfigAllBeans.VipPrivilege.VIPRites(
                "高效创作",
                "https://cdn.example/image/icon_vip_right3.png",
                "剧本创作"
            ),
            ConfigAllBeans.VipPrivilege.VIPRites(
                "轻松百万字",
                "https://cdn.example/image/icon_vip_right4.png",
                "小说创作"
            ),
            ConfigAllBeans.VipPrivilege.VIPRites(
                "热门视频工具",
                "https://cdn.example/image/icon_vip_right5.png",
                "作品工具"
            ),
            ConfigAllBeans.VipPrivilege.VIPRites(
                "多种风格任你选",
                "https://cdn.example/image/icon_vip_right6.png",
                "风格多样"
            ),
            ConfigAllBeans.VipPrivilege.VIPRites(
                "优质客服",
                "https://cdn.example/image/icon_vip_right7.png",
                "专属客服"
            ),
            ConfigAllBeans.VipPrivilege.VIPRites(
                "画面清晰",
                "https://cdn.example/image/icon_vip_right8.png",
                "高清画质"
            )
        )
    }
}
