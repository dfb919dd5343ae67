/*
 * Starts downloading the head of the pending queue, keyed and named by its fileName, with a
 * listener that advances the queue on success.
 */
package com.evvovia.aicartoon

import com.evvovia.aicartoon.entry.EpisodeVideoTask
import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.util.LogU

suspend fun MainActivity.startDownloadCoroutine(){
    LogU.d("开始任务")
    val task = vm.anmiWorkResultPage.pendingItems[0] as EpisodeVideoTask
    DownLoadManager.downLoad(task.fileName, task.downUrl, task.dirPath, task.fileName, false,EpisodeDownloadListener(task,this@startDownloadCoroutine))
}
