/*
 * Builds the list of image download tasks for the full-video screen and starts only the first one;
 * the task list, counts and message handler all live on the activity.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.entry.DownLoadTask
import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.ui.vm.VideoFullActVM
import com.evvovia.aicartoon.util.GeneralUtil
import java.io.File

class DownloadVideoFullImagesAction(
    private val act: VideoFullAct
) {
    suspend fun execute() {
        // Clearing first keeps tasks from an earlier run out of the new count.
        act.downloadTasks.clear()
        // 创建下载任务列表
        act.imageUrls?.forEach { imageUrl ->
            val imageName =
                "vimage_${GeneralUtil.randomrandomAlphanumeric(32)}.jpg"
            act.downloadTasks.add(
                DownLoadTask(imageUrl, imageName, act.vm.saveDir)
            )
        }

        // When imageUrls is null or empty, totalCount becomes 0 and no download starts.
        act.totalCount = act.downloadTasks.size
        if (act.downloadTasks.isNotEmpty()) {
            // 开始第一个下载任务
            val firstTask = act.downloadTasks[0]
            act.downloadedCount = 0
            // The save directory is created before the first download, and the task's save name
            // also serves as the download tag.
            File(firstTask.savaPath).mkdirs()
            DownLoadManager.downLoad(
                firstTask.saveName,
                firstTask.downUrl,
                firstTask.savaPath,
                firstTask.saveName,
                false,
                act.messageHandler
            )
        }
    }
}
