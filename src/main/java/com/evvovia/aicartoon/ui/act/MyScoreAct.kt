package com.evvovia.aicartoon.ui.act

import android.view.View
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ui.vm.MyScoreActVM

/**
 * Uses the same activity_compose layout and base lifecycle as the other screens in this package.
 */
class MyScoreAct : BaseVMActivity<MyScoreActVM, ActivityComposeBinding>() {
    override val layoutId: Int
        get() = R.layout.activity_compose

    override fun initView() {
        initBaseView()
    }

    override fun initListener() {

    }

    override fun setComposeContent() {
        // The compose host is given empty content, so this screen draws nothing of its own yet.
        binding.cui.setContent {
        }
    }

    override fun normalClick(view: View?) {

    }

    override fun singeClick(view: View?) {

    }

    override fun observeUiEvent(event: RefreshEvent?) {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: MyScoreActVM) {

    }

}
