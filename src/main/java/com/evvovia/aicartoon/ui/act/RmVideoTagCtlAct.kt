package com.evvovia.aicartoon.ui.act

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.ext.jsonToList
import com.evvovia.aicartoon.ext.launchFlowRequest
import com.evvovia.aicartoon.ext.observeFlow
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.RmVideoTagHandler
import com.evvovia.aicartoon.ui.vm.RmVideoTagVM
import com.evvovia.aicartoon.ui.vm.SupportIconsCall
import com.evvovia.aicartoon.util.MMKVUtil

class RmVideoTagCtlAct : BaseVMActivity<RmVideoTagVM, ActivityComposeBinding>() {
    override fun getLayoutId() = R.layout.activity_compose
    override fun initView() {
        hideTitleBar()
    }

    override fun initData() {
        val bvm = vm
        val toolList = bvm.tools
        val configStr = MMKVUtil.CacheConfig.appConfig
        // No cached config counts as "1", so the icon list is shown by default.
        val isOpen = if (TextUtils.isEmpty(configStr)) {
            "1"
        } else GsonUtils.fromJson(configStr, ConfigAllBeans::class.java).support_platform_show.config

        if (isOpen == "1"){
            // The cached icon list is shown first. SupportIconsCall then fetches a fresh one.
            // Missing cached JSON leaves the list empty until that request returns.
            toolList.clear()
            val ll = MMKVUtil.CacheConfig.supportIconList?.let { jsonToList(it) }
            if (ll != null) {
                toolList.addAll(ll)
            }
            bvm.launchFlowRequest(SupportIconsCall(1, null),
                RmVideoTagHandler(bvm,0),CallbackDispatcher(16))
        }

        vm.count.observeFlow {

        }
    }

    override fun initLifecycle() {
        // The whole screen is Compose content hosted in composeView, with the title bar hidden.
        mBinding.composeView.setContent {
            RmVideoTagScreen(this)
        }
    }

    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {
    }

    override fun onUiEvent(event: RefreshEvent?) {
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: RmVideoTagVM) {
    }
}
