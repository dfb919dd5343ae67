/*
 * Holds the points purchase screen's state: the packages on offer, the explanation lines, the
 * chosen product and pay channel, the agreement and payment flags, the order and its result, and
 * the balance. vipTypes and vipExplains start with built-in defaults, and updateConfig replaces
 * both with the lists from a ConfigAllBeans.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.entry.PayState

class MyScoreActVM : BaseViewModel() {
    /**
     * These defaults show until updateConfig runs. selectedProductId starts on the first default's
     * id, score_50.
     */
    val vipTypes = mutableStateListOf<ConfigAllBeans.VipType.Config>(
        ConfigAllBeans.VipType.Config("50", "", "200积分", "score_50", "200", false),
        ConfigAllBeans.VipType.Config("98", "", "420积分", "score_98", "420", false),
        ConfigAllBeans.VipType.Config("198", "", "900积分", "score_198", "900", false),
        ConfigAllBeans.VipType.Config("298", "", "1350积分", "score_298", "1350", false),
        ConfigAllBeans.VipType.Config("518", "", "2400积分", "score_518", "2400", false),
        ConfigAllBeans.VipType.Config("998", "", "5000积分", "score_998", "5000", false)
    )

    val vipExplains = mutableStateListOf(
        "请您仔细阅读以请您仔细阅读以下请您仔细阅读以下说明内容，用户购买积分说明内容"
    )

    val selectedProductId = mutableStateOf("score_50")
    val payChannel = mutableStateOf("wx")
    val agreementChecked = mutableStateOf(false)
    val paying = mutableStateOf(false)
    val showExplain = mutableStateOf(false)
    val orderId = mutableStateOf<PayBackBean?>(null)
    val payResult = mutableStateOf<PayState?>(null)
    val pointBalance = mutableStateOf(0)
    /**
     * Starts at -1, which is outside every list index.
     */
    val selectedIndex = mutableStateOf(-1)

    fun updateConfig(configAll: ConfigAllBeans) {
        // Clears each list before adding to it, so an empty config list leaves the screen with no
        // entries rather than the defaults.
        vipTypes.clear()
        vipTypes.addAll(configAll.vip_type.config)
        vipExplains.clear()
        vipExplains.addAll(configAll.vip_explain.config)
    }
}
