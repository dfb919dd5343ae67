/*
 * Compose state that a Markdown script preview reads: its content, null until set, and its title.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel

class EpisodeScriptMDActVM : BaseViewModel() {
    /** 分集脚本的 Markdown 内容 */
    val scriptContent = mutableStateOf<String?>(null)
    val titleText = mutableStateOf("内容预览")
}
