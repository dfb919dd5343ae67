/*
 * Saves the activity's video URL into the DCIM folder, naming the file with the current
 * milliseconds so repeat saves differ. A null URL throws.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.util.GeneralUtil

suspend fun videoDownloadCoroutine(act: VideoFullAct) {
    val dcimPath = GeneralUtil.getDCIMPath()
    DownLoadManager.downLoad(
        "test",
        act.downloadUrl!!,
        dcimPath,
        "ExtraVideo${TimeUtils.getNowMills()}.mp4",
        false,
        VideoDownloadListener(act, 0)
    )
}
