/*
 * Shows a read-only text preview as a Compose page inside a view-binding layout. initData reads
 * the intent extras: for the default content type it asks the view model to load a script from a
 * file path, and it sets the title, falling back to a fixed default. initView puts ChatResultPage
 * into the compose view. The page restarts a typewriter sync coroutine whenever vm.script changes
 * and shows the typed text in a scrollable rounded panel below the title bar. The back arrow
 * forwards to the activity's back dispatcher.
 */
package com.evvovia.aicartoon.ui.act

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.ChatResultActVM
import com.evvovia.aicartoon.widget.TextPrinterCui
import com.evvovia.aicartoon.widget.TypewriterText

class MarkDownResultAct : BaseVMActivity<ChatResultActVM, ActivityComposeBinding>(){

    companion object{
        const val CONTENT_TYPE_DEFAULT = 0
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: ChatResultActVM) {
    }

    override fun getLayoutId(): Int = R.layout.activity_compose

    override fun initData() {
        initWindow()
        // A missing extra defaults to 0, which equals CONTENT_TYPE_DEFAULT, so an intent without a
        // type still loads the script.
        val openType = intent.getIntExtra("MD_OPEN_CONTENT_TYPE",0)
        if(openType == CONTENT_TYPE_DEFAULT){
            val contentPath = intent.getStringExtra("REAL_SCRIPT_CONTENT_PATH")
            vm.run {
                // A missing path is passed as an empty string, not null; -1 is the fixed first
                // argument to readEpisodeScript.
                readEpisodeScript(-1, contentPath ?: "")
            }
        }
        val text = intent.getStringExtra("TITLE_TEXT")
        vm.titleText.value = text ?: "内容预览"
    }

    override fun initListener() {



    }

    override fun initView() {
        mBinding.run {
            cui.setContent {
                ChatResultPage(this@MarkDownResultAct.vm)
            }
        }
    }

    @Composable
    fun ChatResultPage(vm: ChatResultActVM){
        // remember keeps a single TypewriterText across recompositions, so the typing progress is
        // not reset on redraw.
        val printerText = remember {
            TypewriterText()
        }
        // The effect is keyed on the script value: when a new script arrives, the running sync is
        // cancelled and a new one starts.
        LaunchedEffect(vm.script.value){
            PrinterTextSyncCoroutine(printerText,vm).run()
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            FillImage(painterResource(R.mipmap.other_bg), Modifier.fillMaxSize())
            TitleBar(
                vm.titleText.value,
                {
                onBackPressedDispatcher.onBackPressed()
            })
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = (44 + 1).dp + 42.dp, end = 16.dp, bottom = 40.dp)
                    .background(colorResource(id = R.color.black_1A2D42), RoundedCornerShape(16.dp))
                    .padding(15.dp)
                    .verticalScroll(rememberScrollState()), // 启用垂直滚动
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextPrinterCui(printerText)
            }
        }

    }

    override fun singeClick(view: View?) {

    }

    override fun normalClick(view: View?) {

    }

    override fun onUiEvent(event: RefreshEvent) {
    }
}
