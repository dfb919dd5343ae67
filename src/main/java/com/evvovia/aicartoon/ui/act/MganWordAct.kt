/*
 * Hosts a Compose screen inside the shared activity_compose layout, built on BaseVMActivity with
 * MganWordActVM as its view model. initView sets up the window, and initCompose then sets the
 * content to MganWordPage. That page stacks a title bar over MgcInputPage, which takes its state
 * from the view model. The click, event and binding hooks are left empty, so all interaction
 * happens inside the composables.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ui.page.MgcInputPage
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.MganWordActVM

class MganWordAct : BaseVMActivity<MganWordActVM, ActivityComposeBinding>() {

    override fun getLayoutId() = R.layout.activity_compose

    override fun initView() {
        initWindow()
    }

    override fun initListener() {

    }

    override fun initCompose() {
        // mBinding.cui comes from activity_compose, so getLayoutId and this call must stay on that
        // layout.
        mBinding.cui.setContent {
            MganWordPage()
        }
    }

    @Composable
    fun MganWordPage() {
        val catTypes = listOf("短视频链接", "本地视频", "本地输入")
        // The page count is read from catTypes through this lambda, so the three labels above give
        // the pager 3 pages, and adding or removing a label changes the count with no other edit.
        val pageState = rememberPagerState {
            catTypes.size
        }
        val scope = rememberCoroutineScope()
        // The outer Box fills the screen and paints the dark background, so the title bar, given
        // the trans colour resource, is drawn over that same background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_0E1B29)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Column lays children out top-down from the start edge, so the title bar stays
            // above the input page however tall the input page grows.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                /// title bar
                TitleBar(title = "敏感词检测", onBack = { finish() }, backgroundColor = colorResource(R.color.trans))
                // Input state is passed in from vm.inputPage rather than created here, so
                // it does not reset when this composable recomposes.
                MgcInputPage(vm.inputPage)
            }

        }
    }

    /**
     * These base-class hooks must be overridden but do nothing here, so view clicks, RefreshEvent
     * posts and the view-binding callback have no effect on this screen.
     */
    override fun normalClick(view: View?) {

    }

    override fun singeClick(view: View?) {

    }

    override fun onUiEvent(event: RefreshEvent) {

    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: MganWordActVM) {

    }
}
