/*
 * Runs one UI action for MyScoreActVM, picked by index. Index 0 selects a product, 1 and 2 reset
 * paying, and 3 starts a member payment or opens VipAct. Any other index toggles agreementChecked.
 */
package com.evvovia.aicartoon.ui.page

import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.act.VipAct
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import com.evvovia.aicartoon.ui.vm.payMemberCoroutine
import com.evvovia.aicartoon.util.MMKVUtil
import java.math.BigDecimal

class MyScoreActAction(val vm: MyScoreActVM, val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                vm.selectedProductId.value = "test"
            }
            1 -> {
                vm.paying.value = false
            }

            2 -> {
                vm.paying.value = false
            }

            3 -> {
                if (MMKVUtil.User.isLogin) {
                    val item =
                        vm.vipTypes.firstOrNull { it.type == vm.selectedProductId.value }
                    // The VIP type whose type matches selectedProductId supplies the amount. If
                    // nothing matches or the amount is null, "0" is sent; an amount of 19.9 is
                    // sent as 1990.0. The result goes to MyScoreCallback with 4, and
                    // CallbackDispatcher(14) is passed along.
                    FlowExtensions.launchRequest(
                        vm,
                        { payMemberCoroutine(
                            mapOf<String, String>(
                                Pair(
                                    "member_type",
                                    vm.selectedProductId.value
                                ),
                                // amount is sent in cents
                                Pair("amount", (item?.amount?.toBigDecimal()?.times(BigDecimal(100)) ?: 0).toString()),

                                Pair("pay_method", vm.payChannel.value)
                            )
                        ) },
                        MyScoreCallback(vm, 4),
                        CallbackDispatcher(14)
                    )
                } else {
                    // Without login no request is made, and VipAct is opened instead.
                    ActivityUtils.startActivity(VipAct::class.java)
                }
            }

            else -> {
                vm.agreementChecked.value = !vm.agreementChecked.value
            }
        }
    }

}
