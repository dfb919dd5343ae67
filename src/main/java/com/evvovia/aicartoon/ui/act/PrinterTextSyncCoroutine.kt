/*
 * Starts the typewriter widget on the view model's current script text, using empty text when it
 * holds null.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ui.vm.ChatResultActVM
import com.evvovia.aicartoon.widget.TypewriterText

class PrinterTextSyncCoroutine(
	private val printerController: TypewriterText,
	private val vm: ChatResultActVM
) {

	suspend fun run() {

		printerController.startTyping(vm.script.value.orEmpty())

	}

}
