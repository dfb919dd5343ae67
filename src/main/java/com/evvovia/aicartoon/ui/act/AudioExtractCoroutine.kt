/*
 * Passes path and the current act.path to AudioExtractor.extractAFV and overwrites act.path with
 * the result. It then clears the view model's selected flag and sends message 33 to
 * act.handlerBase.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ui.vm.Video2AudioActVM
import com.evvovia.aicartoon.util.AudioExtractor

fun audioExtractCoroutine(act: Video2AudioAct, path: String) {
    act.path = AudioExtractor().extractAFV(path, act.path)
    (act.vm as Video2AudioActVM).selected.set(false)
    act.handlerBase.sendEmptyMessage(33)
}
