/*
 * Runs after the clip merge succeeds. It reloads result page 1, then on the IO dispatcher writes
 * the tagged final video from the temporary merge output.
 */
package com.evvovia.aicartoon

import com.evvovia.aicartoon.util.LogU
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegSession
import com.evvovia.aicartoon.util.ExecuteCallback
import com.evvovia.aicartoon.util.GeneralUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MergeSuccessCallback(
    private val activity: MainActivity,
    private val tempPath: String,
    private val finalPath: String
) : ExecuteCallback() {
    override fun sessionSuss(session: FFmpegSession) {
        LogU.d("合成一级", "log-mvvm-project")
        activity.vm.anmiWorkResultPage.loadPage(1, true)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            GeneralUtil.addAIGCTag(tempPath, finalPath)
            // The temp file is deleted only after addAIGCTag has read it to produce finalPath.
            GeneralUtil.deleteWhenFileExist(tempPath)
        }
    }
}
