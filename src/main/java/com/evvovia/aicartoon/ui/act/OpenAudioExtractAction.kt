/*
 * Ends the extract screen's audio-URL loading state and opens Video2AudioAct for the saved library
 * item.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import data.LibItemBean

class OpenAudioExtractAction(
    private val act: ExtractVideoWordAct,
    private val saveItem: LibItemBean
) {
    suspend fun execute() {
        act.vm.audioUrlPage.progress.value = 3
        act.vm.audioUrlPage.loading.set(false)

        // The item is passed by its uid under the LIB_ITEM_ID key.
        act.startActivity(
            Intent(
                act,
                Video2AudioAct::class.java
            ).putExtra("LIB_ITEM_ID", saveItem.uid)
        )
    }
}
