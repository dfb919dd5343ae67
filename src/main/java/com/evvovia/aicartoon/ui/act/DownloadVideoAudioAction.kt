/*
 * Starts a download of a video from a URL into the app's external cache directory, with progress
 * reported to a DownloadCallback built from the extract screen.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.util.GeneralUtil

class DownloadVideoAudioAction(
    private val downLoadUrl: String,
    private val act: ExtractVideoWordAct
) {
    suspend fun execute() {
        // If this path is null, the !! in the download call throws before any download starts.
        val saveDirPath = PathUtils.getExternalAppCachePath()
        val videoName = "视频提取音频_${GeneralUtil.getCreateTimeShort()}.mp4"
        DownLoadManager.downLoad(
            "videoEx",
            downLoadUrl,
            saveDirPath!!,
            videoName,
            false,
            DownloadCallback(act, 0)
        )
    }
}
