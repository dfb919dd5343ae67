/*
 * Reads a title and a JSON-encoded cartoon script from the launching intent and turns the script
 * into a Markdown text. That text has an episode heading, the overall setting, a five-column table
 * with one row per timed segment, and two supplementary notes. The text is stored in the view
 * model's scriptContent state, which the Compose page observes. Each change to that state restarts
 * a coroutine that feeds the text into a TypewriterText, and TextPrinterCui shows it inside a
 * scrolling rounded panel over a full-screen background.
 */
package com.evvovia.aicartoon.ui.act

import android.text.TextUtils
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
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.entry.CartoonScriptEntry
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.EpisodeScriptMDActVM
import com.evvovia.aicartoon.widget.TextPrinterCui
import com.evvovia.aicartoon.widget.TypewriterText

/**
 * 剧集脚本详情预览页面
 */
class EpisodeScriptMDAct : BaseVMActivity<EpisodeScriptMDActVM, ActivityComposeBinding>() {

    override fun singeClick(v: View?) {}

    override fun normalClick(v: View?) {}

    override fun initData() {
        initView()
        // A missing title extra falls back to the default preview label, so the title bar always
        // has text.
        val contentStr = intent.getStringExtra("TITLE_TEXT") ?: "内容预览"
        vm.titleText.value = contentStr

        val contentJson = intent.getStringExtra("REAL_SCRIPT_CONTENT_JSON")
        val contentMutableState = vm.scriptContent

        // TextUtils.isEmpty covers both a null extra and an empty string; either way a placeholder
        // message is shown and no JSON parsing is attempted.
        if (TextUtils.isEmpty(contentJson)) {
            contentMutableState.value = "未识别到内容"
            return
        }
        val script = GsonUtils.fromJson(contentJson, CartoonScriptEntry::class.java)

        var content: String = ""
        for (child in script.script) {
            val time = child.timeSeconds
            val imageContent = child.contentOfVideo
            val actorWords = child.actorWords
            val actorEmotions = child.actorEmotions
            val backgroundMusic = child.backgroundMusic
            // Each segment becomes one Markdown table row in the column order of the header. For
            // example, time 5, picture "A", words "B", emotion "C" and music "D" give "| 5 | A | B
            // | C | D |".
            content +=
                "| $time | $imageContent | $actorWords | $actorEmotions | $backgroundMusic |\n"

            val number = child.timeSeconds
        }


        // The header and separator rows are written directly before the collected rows so Markdown
        // reads them as one table. The blank lines around it keep the table apart from the bullet
        // items.
        contentMutableState.value =
            "## 第${script.episode}集\n- 整体设定：${script.holeEpisode}" +
                "\n\n- 分时段脚本：\n\n| 时长（秒） | 画面内容 | 台词 | 角色情绪 | 音效/BGM |\n| --- | --- | --- | --- | --- |\n" +
                content +
                "\n- 台词细节补充：${script.actorWordsAddition}" +
                "\n\n- 画面细节补充：${script.pictureAddition}\n\n---\n"

    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    override fun initCompose() {
        // The Compose page is hosted in the cui view of the shared compose layout.
        mBinding.cui.setContent { EpisodeScriptPage(vm) }
    }

    /**
     * 页面：背景、标题栏与逐字打印的脚本内容
     */
    @Composable
    fun EpisodeScriptPage(vm: EpisodeScriptMDActVM) {
        // remember keeps one typewriter across recompositions, so printing progress is not reset
        // on every redraw.
        val typewriter = remember { TypewriterText() }
        // The effect is keyed on the content value, so replacing the text cancels the running
        // print and starts again with the new text.
        LaunchedEffect(vm.scriptContent.value) {// 启动协程
            printerTextCoroutine(typewriter, vm)
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            FillImage(painterResource(R.mipmap.other_bg), Modifier.fillMaxSize())
            TitleBar(
                vm.titleText.value as String,
                onBack = this@EpisodeScriptMDAct::finish
            )
            // The 87dp top padding places the panel below the title bar. The background is applied
            // before the inner padding and the scroll, so the panel stays fixed while only the
            // text inside it scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp, top = 87.dp, bottom = 40.dp)
                    .background(colorResource(R.color.black_1A2D42), RoundedCornerShape(16.dp))
                    .padding(15.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TextPrinterCui(typewriter)
            }
        }
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: EpisodeScriptMDActVM) {
    }

    override fun onUiEvent(event: RefreshEvent) {
    }
}
