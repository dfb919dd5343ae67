/*
 * Hosts a Compose page for the view model and opens VideoFullAct with the results each time the
 * view model's count emits. When the cached config flag allows it, start-up first restores the
 * cached support icon list into tools and then asks for fresh icons through
 * FlowExtensions.launchRequest.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.page.WaterPage
import com.evvovia.aicartoon.ui.vm.CallbackDispatcher
import com.evvovia.aicartoon.ui.vm.RmVideoTagHandler
import com.evvovia.aicartoon.ui.vm.RmVideoTagVM
import com.evvovia.aicartoon.ui.vm.SupportIconsCall
import com.evvovia.aicartoon.util.MMKVUtil

class RmVideoTagCtlAct : BaseVMActivity<RmVideoTagVM, ActivityComposeBinding>() {
    override fun getLayoutId() = R.layout.activity_compose
    override fun initView() {
        initWindow()
    }

    override fun initData() {
        val bvm = vm
        val toolList = bvm.tools
        val configStr = MMKVUtil.CacheConfig.appConfig
        // An empty cached config counts as "1", so the tool list is loaded when no config has been
        // saved.
        val isOpen = if (TextUtils.isEmpty(configStr)) {
            "1"
        } else GsonUtils.fromJson(configStr, ConfigAllBeans::class.java).support_platform_show.config

        if (isOpen == "1"){
            // Clearing first keeps icons from being added twice, and a missing cached list leaves
            // tools empty.
            toolList.clear()
            val ll = MMKVUtil.CacheConfig.supportIconList?.let { GsonUtils.fromJson<List<SupportBeanItem>>(it, GsonUtils.getListType(SupportBeanItem::class.java)) }
            if (ll != null) {
                toolList.addAll(ll)
            }
            FlowExtensions.launchRequest(bvm, { SupportIconsCall() },
                RmVideoTagHandler(bvm,0),CallbackDispatcher(16))
        }

        // Each emission dismisses the loading view and passes on tagText as the play URL,
        // resultText as the download URL, and every task converted to a string.
        FlowExtensions.observe(vm.count) {
            dismissLoading()
            startActivity(Intent(this, VideoFullAct::class.java).putExtra("VIDEO_PLAY_URL", vm.tagText.get())
                .putExtra("VIDEO_DOWNLOAD_URL", vm.resultText.get()).putExtra("DOWNLOAD_BTN_SHOWED", true)
                .putExtra("VIDEO_IMAGE_URL", vm.tasks.map { it.toString() }.toTypedArray()))
        }
    }

    override fun initCompose() {
        // The whole screen is Compose content hosted in cui, with the title bar hidden.
        mBinding.cui.setContent {
            WaterPage(vm) { ActionRunner(this, 4)() }
        }
    }

    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: RmVideoTagVM) {
    }
}
