/*
 * Loads a stored audio task by uid and fills the view model with its fields. It then hands off to
 * audioToTextProcessor.
 */
package com.evvovia.aicartoon.ui.vm

import data.AppDatabaseProvider
import com.evvovia.aicartoon.util.FFMPEGUtil
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAudioTaskCoroutine(uid: String, vm : Audio2WordActVM) {
    val temp = AppDatabaseProvider.database.getDao().getAllById(uid)
    // An unknown uid leaves the view model untouched and starts no processing.
    if (temp != null){
        vm.result.set(temp)
        vm.source.set(GeneralUtil.removeFileType(temp.fileName))
        vm.text.set(temp.duration)
        vm.loading.set(MMKVUtil.User.isVip)
        // The duration is computed on the caller's dispatcher, before the main-thread switch.
        val duration = FFMPEGUtil.getDuration(temp.duration)
        // The rest of the work runs on the main thread
        withContext(Dispatchers.Main) {
            audioToTextProcessor(temp, vm, duration)
        }
    }


}
