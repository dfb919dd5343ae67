/*
 * Handles callbacks from the text-to-speech screen. Action 0 starts the TTS engine with the
 * activity's model path and marks it running. Any other action routes a link tag to the settings
 * dialog or to the voice chooser.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.Text2AudioActVM

class Text2AudioActionHandler(val act: com.evvovia.aicartoon.ui.act.Text2AudioAct, val action : Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val linkTag=p1 as String
        when(action){
            0->{
                // A return value of 0 means success; any other value shows a toast and leaves
                // ttsRunning unchanged.
                val ret = act.startTts(act.modelPath!!)
                if (ret == 0) {
                    act.ttsRunning = true
                } else {
                    ToastUtils.showToast("初始化SDK失败")
                }
            }
            else->{
                // The voice chooser opens with the current voiceType as DEFAULT_VOICER. The
                // atMusic and atTemple tags do nothing, and unknown tags match no branch.
                when (linkTag) {
                    "atSetting" -> {
                        act.settingDialog?.show()
                    }
                    "atSpeaker" -> act.permissionLauncher.launch(
                        Intent(
                            act,
                            com.evvovia.aicartoon.ui.act.ChooseVoicerAct::class.java
                        ).putExtra(
                            "DEFAULT_VOICER",
                            (act.vm as Text2AudioActVM).voiceType
                        )
                    )
                   "atMusic" -> {}
                    "atTemple" -> {}
                }
            }
        }
    }
}
