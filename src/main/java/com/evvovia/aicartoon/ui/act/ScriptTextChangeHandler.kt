/*
 * Writes edited text into one field of the given TimeScript, chosen by action, changing that
 * object in place.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.entry.CartoonScriptBackEntry

/**
 * 把编辑后的文本写入分镜脚本中由 action 选定的字段
 */
class ScriptTextChangeHandler(
    val action: Int,
    val timeScript: CartoonScriptBackEntry.TimeScript,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // 0 sets actorWords, 1 actorEmotions and 2 backgroundMusic. Any other value, negatives
        // included, sets contentOfVideo.
        when (action) {
            0 -> timeScript.actorWords = text
            1 -> timeScript.actorEmotions = text
            2 -> timeScript.backgroundMusic = text
            else -> timeScript.contentOfVideo = text
        }
    }
}
