/*
 * Holds state for a text-to-speech screen: the input text, the voice name, a playback flag, a
 * preview hint, a character counter, error text, the fetched audio URL and its progress, and the
 * bottom function buttons.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.Tx2AuBtmFunBean
import com.evvovia.aicartoon.ext.FlowExtensions

class Text2AudioActVM : BaseViewModel() {
    val playing = mutableStateOf(false)
    val buttons = mutableStateListOf<Tx2AuBtmFunBean>()

    val inputText = ObservableField("")
    var voiceType = "zhimiao_emo"

    val previewHint = mutableStateOf("试听前300字")
    /**
     * The counter text starts at 0 against the 5000 shown in the string.
     */
    val charCount = mutableStateOf("0/5000")
    val errorText = mutableStateOf("")

    val audioUrl = mutableStateOf("")
    val progress = mutableIntStateOf(0)


    fun loadFunctions() {
        // Clearing first means repeated calls always leave exactly two buttons, the atSpeaker
        // entry and then atSetting.
        buttons.clear()
        buttons.add(Tx2AuBtmFunBean(R.mipmap.icon_tx2au_1, "切换主播", "atSpeaker"))
        buttons.add(Tx2AuBtmFunBean(R.mipmap.icon_tx2au_4, "播放设置", "atSetting"))
    }

    /** Fetches the speech engine token into inputText. */
    fun fetchInputText() = FlowExtensions.launchRequest(this, { fetchAliTokenCoroutine() }, ResultCallback(this, 6), {})
}
