/*
 * Starts the typewriter effect with the view model's scriptContent, using an empty string when it
 * is null.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ui.vm.EpisodeScriptMDActVM
import com.evvovia.aicartoon.widget.TypewriterText

fun printerTextCoroutine(printerController: TypewriterText, vm: EpisodeScriptMDActVM) {
    printerController.startTyping(vm.scriptContent.value?:"")
}
