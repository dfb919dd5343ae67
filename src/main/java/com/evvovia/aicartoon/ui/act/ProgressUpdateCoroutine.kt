/*
 * Switches to the main thread before showing download progress on the activity.
 */
package com.evvovia.aicartoon.ui.act

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun progressUpdateCoroutine(act: VideoFullAct, progress: Int) {
    withContext(Dispatchers.Main) {
        act.showProgress(progress)
    }
}
