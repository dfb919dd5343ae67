/*
 * Takes a request result as an untyped value and applies it to MD5UrlChangePageVM, choosing by
 * what. An AppException clears loading and toasts its message, a converted bean fills the result
 * fields, and anything else replaces historyList and caches it as JSON.
 */
package com.evvovia.aicartoon.ui.page

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.AfterRMVideoBean
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.util.MMKVUtil

class MD5UrlChangeCallback(val vm: MD5UrlChangePageVM, val what: Int) : (Any?) -> Unit {

    companion object {
        private val URL_CONVERT = 0
        private val EXCEPTION = 1
    }

    override fun invoke(p1: Any?) {
        when (what) {
            EXCEPTION -> {
                val t = p1 as AppException
                showToast(t.errorMsg)
                vm.isLoading.set(false)
            }

            URL_CONVERT -> {
                val bean = p1 as AfterRMVideoBean?
                vm.isLoading.set(false)
                // A bean without url, including a null bean, only shows its title as a toast, and
                // resultUrl and md5Text keep their previous values.
                if (bean?.url == null) {
                    showToast(bean?.title)
                } else {
                    vm.resultUrl.value = bean.url
                    vm.md5Text.set(bean.down)
                }
            }

            else -> {
                val support = p1 as List<SupportBeanItem>?
                vm.historyList.clear()
                if (support != null) vm.historyList.addAll(support)
                MMKVUtil.CacheConfig.supportIconList = GsonUtils.toJson(support)
            }
        }
    }

}
