/*
 * Fills a MyScoreActVM with config and point balance. Cached config JSON is applied at once, and a
 * config request is launched whose result MyScoreCallback selector 3 handles. The balance comes
 * from the cached login response.
 */
package com.evvovia.aicartoon.ui.page

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.fetchConfigCoroutine
import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import com.evvovia.aicartoon.util.MMKVUtil

fun loadMyScoreData(vm: MyScoreActVM) {
    // Show the cached config first, then refresh it from the server
    val allConfigJson = MMKVUtil.AppConfig.allConfigJson
    if (ToastUtils.isNotEmpty(allConfigJson)) {
        val beans = GsonUtils.fromJson(allConfigJson, ConfigAllBeans::class.java)
        vm.updateConfig(beans!!)
    }
    FlowExtensions.launchRequest(vm, { fetchConfigCoroutine() }, MyScoreCallback(vm, 3), CallbackDispatcher(13))
    if (MMKVUtil.User.isLogin) {
        // With no cached login response, the balance shows 0.
        vm.pointBalance.value = App.loginResponse?.points ?: 0
    }
}
