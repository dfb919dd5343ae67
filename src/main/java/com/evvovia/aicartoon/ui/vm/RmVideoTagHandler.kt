/*
 * A callback whose kind picks its job. Kind 0 replaces vm.tools with a support-icon list and
 * caches it as JSON. Kind 1 applies an AfterRMVideoBean to tasks or to the tag and result text.
 * Other kinds report an AppException.
 */
package com.evvovia.aicartoon.ui.vm

import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.AfterRMVideoBean
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.util.MMKVUtil

class RmVideoTagHandler(
    private val vm: RmVideoTagVM,
    /** 0 getSupportIcons, 1 AfterTagVideoUrl, otherwise onFail */
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = p1 as List<SupportBeanItem>?
                vm.tools.clear()
                list?.let { vm.tools.addAll(it) }
                // The cache is written even when list is null, which leaves tools empty.
                MMKVUtil.CacheConfig.supportIconList = GsonUtils.toJson(list)
            }
            1 -> {
                val body = p1 as AfterRMVideoBean?
                if (body == null || (body.url == null && body.images.isNullOrEmpty())) {
                    ToastUtils.showToast(body?.title)
                    return
                }
                // Images win: tasks gets them and the texts stay untouched.
                if (body.images.isNullOrEmpty().not()) {
                    vm.tasks.clear()
                    vm.tasks.addAll(body.images!!)
                } else {
                    vm.tasks.clear()
                    vm.tagText.set(body.url)
                    vm.resultText.set(body.down)
                }
                // Counts each applied result, so 2 becomes 3.
                vm.count.set(vm.count.get()?.plus(1))
            }
            else -> {
                val exception = p1 as AppException
                // Code 4031 sets loading instead of showing a toast.
                if (exception.errCode == 4031) {
                    vm.loading.postValue(true)
                } else {
                    ToastUtils.showToast(exception.errorMsg)
                }
            }
        }
    }
}
