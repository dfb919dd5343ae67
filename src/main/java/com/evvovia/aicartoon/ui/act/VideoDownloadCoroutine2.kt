/*
 * Suspend extension on VideoFullAct that starts a DownLoadManager download for the task and
 * reports through the activity's messageHandler.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.entry.DownLoadTask
import com.evvovia.aicartoon.net.download.DownLoadManager

/**
 * 视频下载
 */
suspend fun VideoFullAct.downloadVideoTask(
    task: DownLoadTask
) {
    // task.saveName is passed twice, as the first and the fourth argument.
    DownLoadManager.downLoad(
        task.saveName,
        task.downUrl,
        task.savaPath,
        task.saveName,
        false,
        messageHandler
    )
}
