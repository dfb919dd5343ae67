package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel

class ChatResultActVM : BaseViewModel() {
    /** 预览的剧本内容 */
    val script = mutableStateOf<String?>(null)
    val titleText = mutableStateOf("内容预览")

    /**
     * -1 loads the whole file at path; otherwise only that episode's section.
     */
    fun readEpisodeScript(selectedEpisode: Int, path: String) = ReadEpisodeScriptCall(selectedEpisode, this, path)
}
