/*
 * A single function object runs one of five branches, chosen by selector: 0 fills a lazy grid with
 * score items, 1 marks a payment as finished, 2 syncs user info, 3 stores app config, and any
 * other value records a new order. loadMyScoreData uses selector 3 to handle the config request,
 * and onRechargeSuccess uses 2 for the user-info request. Each branch casts the receiver to the
 * type it expects, so the selector and the argument must match.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.LoginResponBean
import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.entry.PayState
import com.evvovia.aicartoon.entry.PayStateInfoBack
import com.evvovia.aicartoon.entry.UserInfoBean
import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import com.evvovia.aicartoon.util.MMKVUtil

/**
 * Callbacks of the score page; [selector] picks which one runs.
 */
class MyScoreCallback(
    @JvmField val vm: MyScoreActVM,
    @JvmField val selector: Int
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        val myScoreActVM = this.vm
        when (selector) {
            0 -> {
                val scope = receiver as LazyGridScope
                for (config in myScoreActVM.vipTypes) {
                    // Products whose type is "test" get no grid item.
                    if (config.type != "test") {
                        scope.item { ScoreItem(myScoreActVM, config) }
                    }
                }
            }
            1 -> {
                // The branch acts only on pay_status 1 while a payResult is pending. It bumps
                // selectedIndex, for example from -1 to 0, which onRechargeSuccess then treats as
                // a finished recharge.
                val back = receiver as PayStateInfoBack?
                if (back != null && back.pay_status == 1 && myScoreActVM.payResult.value != null) {
                    val value = myScoreActVM.payResult.value
                    myScoreActVM.payResult.value = value?.copy(orderState = true)
                    myScoreActVM.selectedIndex.value = myScoreActVM.selectedIndex.value + 1
                }
            }
            2 -> {
                val userInfoBean = receiver as UserInfoBean?
                if (userInfoBean != null) {
                    // Replacing App.loginResponse lets loadMyScoreData read the updated points
                    // from it later.
                    App.loginResponse = LoginResponBean(
                        userInfoBean.avatar_url,
                        userInfoBean.nick_name,
                        "",
                        userInfoBean.user_id,
                        userInfoBean.is_vip,
                        userInfoBean.mobile,
                        userInfoBean.vip_end_time,
                        userInfoBean.open_id,
                        userInfoBean.points
                    )
                    // Points go to both the on-screen balance and MMKVUtil.User.score, so the two
                    // match after a refresh.
                    myScoreActVM.pointBalance.value = userInfoBean.points
                    MMKVUtil.User.score = userInfoBean.points
                }
            }
            3 -> {
                val configAllBeans = receiver as ConfigAllBeans?
                if (configAllBeans != null) {
                    val appConfig = MMKVUtil.AppConfig
                    appConfig.contactQQ = configAllBeans.contact.config.qq
                    appConfig.contactPhone = configAllBeans.contact.config.telephone
                    myScoreActVM.updateConfig(configAllBeans)
                    // loadMyScoreData parses the whole bean from this JSON to show the cached
                    // config before the next request returns.
                    appConfig.allConfigJson = GsonUtils.toJson(configAllBeans)
                    // Watermark is on only when the config string is exactly "1". Any other value,
                    // such as "0", gives false.
                    appConfig.isWaterMark = configAllBeans.is_watermark.config == "1"
                }
            }
            else -> {
                // Stores the order for payMoney to serialize and resets payResult to unfinished. A
                // null bean gives an empty order number.
                val payBackBean = receiver as PayBackBean?
                myScoreActVM.orderId.value = payBackBean
                myScoreActVM.payResult.value = PayState(payBackBean?.order_no ?: "", false)
            }
        }
        return Unit
    }

}
