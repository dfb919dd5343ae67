/*
 * Shows a Compose WebPage for the URL and title passed in the WEB_URL and TITLE_TEXT intent
 * extras. initView reads both extras once and hands them to WebPage as non-null strings. initData
 * only sets up the window, and the listener, view model binding and click hooks are left empty,
 * with NoVM as the view model type.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ui.page.WebPage
import com.evvovia.aicartoon.ui.vm.NoVM

class WebUrlAct : BaseVMActivity<NoVM, ActivityComposeBinding>() {
    override fun getLayoutId() = R.layout.activity_compose

    override fun initData() {
        initWindow()
    }

    override fun initView() {
        val url = intent.getStringExtra("WEB_URL")
        // A missing title or URL becomes an empty string.
        val title = intent.getStringExtra("TITLE_TEXT") ?: ""
        mBinding.cui.setContent {
            WebPage(
                url = url ?: "",
                title = title
            )
        }
    }

    override fun initListener() {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: NoVM) {

     }

    override fun normalClick(view: View?) {}

    override fun onUiEvent(state: RefreshEvent) {
    }

    override fun singeClick(view: View?) {
    }

}
