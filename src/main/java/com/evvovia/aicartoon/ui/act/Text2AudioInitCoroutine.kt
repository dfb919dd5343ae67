/*
 * Runs after synthesis ends: it publishes the TTS cache path through errorText, sets progress to 1
 * and hides loading, then calls GeneralUtil.addAIGCTag with the TTS and tag cache paths.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ui.vm.Text2AudioActVM
import com.evvovia.aicartoon.util.GeneralUtil

class Text2AudioInitCoroutine(@JvmField val act: Text2AudioAct) {
    operator fun invoke() {
        val viewmodel = act.vm as Text2AudioActVM
        viewmodel.errorText.value = Text2AudioAct.getTtsCachePath()
        viewmodel.progress.value = 1
        act.dismissLoading()
        val ttsPath = Text2AudioAct.getTtsCachePath()
        val aigcPath = Text2AudioAct.getAigcTagCachePath()
        GeneralUtil.addAIGCTag(ttsPath, aigcPath)
    }
}
