/*
 * Handles button clicks on the text-to-speech screen by action id: 1 requests storage permission,
 * 0 either synthesizes the entered text or toggles playback, and any other id closes the activity.
 * Synthesis depends on activity state that this handler shares. needsUpdate chooses between
 * synthesizing and toggling. ttsRunning and modelPath decide whether the engine is started first,
 * and ready decides whether the cache output stream is reopened.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.LogU
import android.text.TextUtils
import com.evvovia.aicartoon.base.BaseActivity.Companion.requestStoragePermission
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import java.io.FileOutputStream
import java.io.IOException

class Text2AudioClickHandler(
    val act: com.evvovia.aicartoon.ui.act.Text2AudioAct,
    val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when(actionId){
            1->{
                act.requestStoragePermission()
            }
            0->{
                val tts = act.nativeNui
                // Once a synthesis starts, needsUpdate is set to false, so later taps go to the
                // playback toggle until it becomes true again.
                if (act.needsUpdate) {
                    if (!act.ttsRunning && act.modelPath != null) {
                        LogU.d("init tts", "log-mvvm-project")
                        act.startTts(act.modelPath!!)
                    }
                    LogU.d("start play tts", "log-mvvm-project")
                    // Old TTS audio and tag cache files are deleted so the new synthesis writes
                    // them fresh.
                    GeneralUtil.deleteWhenFileExist(Text2AudioAct.getTtsCachePath())
                    GeneralUtil.deleteWhenFileExist(Text2AudioAct.getAigcTagCachePath())
                    if (act.ready) {
                        try {
                            // Closes any earlier stream and opens a new one on the TTS cache path;
                            // an IOException is only printed.
                            act.outputStream?.close()
                            act.outputStream =
                                FileOutputStream(Text2AudioAct.getTtsCachePath())
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    val s=act.vm.audioUrl.value
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showToast("请输入需要转换的内容")
                    } else {
                        val wordListTTS = s.toString()
                        val utf8Length: Int = tts.getUtf8CharsNum(wordListTTS)
                        //超过300字时仅VIP使用tts_version 1
                        if (utf8Length > 300) {
                            if (MMKVUtil.User.isVip) {
                                tts.setparamTts("tts_version", "1")
                            } else {
                                tts.setparamTts("tts_version", "0")
                            }
                        } else {
                            tts.setparamTts("tts_version", "0")
                        }
                        tts.startTts("1", "", wordListTTS)
                        act.showLoading()
                        act.converted = false
                        act.needsUpdate = false
                    }
                } else {
                    // Toggles progress between 1 and 2; any other value, including 3 or null,
                    // becomes 1.
                    if (act.vm.progress.value==1){
                        act.vm.progress.value=2
                    }else{
                        act.vm.progress.value=1
                    }
                }
            }
            else->{
                act.finish()
            }
        }
    }
}
