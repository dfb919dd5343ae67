/*
 * Handles the outcome of downloading one episode clip and drives a sequential queue. Each success
 * appends the clip to an ffmpeg concat list and removes the head of the page's pendingItems. It
 * then either starts the merge or calls the activity to continue. The listener assumes the task it
 * carries is pendingItems[0]. Errors only log and toast, leaving the queue untouched.
 */
package com.evvovia.aicartoon

import com.evvovia.aicartoon.util.LogU
import java.io.File
import com.blankj.utilcode.util.FileIOUtils
import com.evvovia.aicartoon.entry.EpisodeVideoTask
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.download.OnDownLoadListener
import com.evvovia.aicartoon.util.FFMPEGUtil
import com.evvovia.aicartoon.util.GeneralUtil

class EpisodeDownloadListener(val task: EpisodeVideoTask,val activity: MainActivity): OnDownLoadListener {
    override fun onDownLoadError(key: String, throwable: Throwable) {
        LogU.d("下载失败$key")
        throwable.printStackTrace()
        throwable.message?.let { ToastUtils.showToast(it) }
    }

    override fun onDownLoadSuccess(key: String, path: String, total: Long) {
        LogU.d("下载成功$path");
        val concatFile = File(task.dirPath, "concat.txt").path
        // Appends one line in ffmpeg concat-demuxer syntax, so concat.txt gains one entry per
        // finished clip, in download order.
        FileIOUtils.writeFileFromString(concatFile, "file '${task.videoPath}'\n", true)
        GeneralUtil.deleteWhenFileExist(task.taskPath)
        // Removing index 0 assumes the finished task is the queue head, which is the item
        // startDownloadCoroutine picks.
        activity.vm.anmiWorkResultPage.pendingItems.removeAt(0)
        if (activity.vm.anmiWorkResultPage.pendingItems.isEmpty()) {
            val temp = File(task.dirPath, "cartoonEpisodeTemp.mp4").path
            val finalPath = File(task.dirPath, "cartoonEpisode.mp4").path
            FFMPEGUtil.concatVideo(concatFile, temp, MergeSuccessCallback(activity, temp, finalPath))
        } else {
            activity.syncScripts()
        }
    }

    override fun onDownLoadPrepare(key: String) {

    }

    override fun onUpdate(key: String, progress: Int, current: Long, total: Long, done: Boolean) {
        LogU.d(progress.toString(), "下载进度")
    }

    override fun onDownLoadPause(key: String) {

    }

}
