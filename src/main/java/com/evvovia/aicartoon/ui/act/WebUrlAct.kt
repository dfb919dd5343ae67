package com.evvovia.aicartoon.ui.act

import android.view.View
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ui.vm.NoVM

/**
 * Shows WEB_URL in a Compose web screen hosted by the cui view.
 */
class WebUrlAct : BaseVMActivity<NoVM, ActivityComposeBinding>() {
    override fun getLayoutId() = R.layout.activity_compose

    override fun initData() {
        initWindow()
    }

    override fun initView() {
        val url = intent.getStringExtra("WEB_URL")
        // A missing title becomes an empty string, while the URL is passed on as-is and may be
        // null.
        val title = intent.getStringExtra("TITLE_TEXT") ?: ""
        mBinding.cui.setContent {
            WebViewScreen(
                url = url,
                title = title
            )
        }
    }

    override fun initListener() {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: NoVM) {

     }

    override fun normalClick(view: View) {}

    override fun onUiEvent(state: RefreshEvent) {
    }

    override fun singeClick(view: View?) {
    }

}
