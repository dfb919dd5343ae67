/*
 * Declares an activity that inflates the shared activity_compose layout with MyScoreActVM as its
 * view model. It sets that layout's Compose view to an empty composable, so nothing is drawn
 * beyond the layout itself. Every click, event and binding hook is left empty.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ui.vm.MyScoreActVM

class MyScoreAct : BaseVMActivity<MyScoreActVM, ActivityComposeBinding>() {
    override fun getLayoutId() = R.layout.activity_compose

    override fun initView() {
        initWindow()
    }

    override fun initListener() {

    }

    override fun initCompose() {
        // The content lambda emits nothing, so the Compose view stays blank until composables are
        // added here.
        mBinding.cui.setContent {
        }
    }

    override fun normalClick(view: View?) {

    }

    override fun singeClick(view: View?) {

    }

    override fun onUiEvent(event: RefreshEvent) {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: MyScoreActVM) {

    }

}
