/*
 * Turns a server list of scripts and their episodes into download tasks. Each episode entry with
 * status 1 and an updated_at less than a day before currentDayLong gets one EpisodeVideoTask per
 * URL in video_url. The task is added to vm.pendingItems, and a .task file holding that URL is
 * written beside the planned .mp4. Parts whose .mp4 is already on disk or already queued are
 * skipped, so repeated runs over the same response add nothing new.
 */
package com.evvovia.aicartoon.ui.vm

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.entry.AnmiListBackData
import com.evvovia.aicartoon.entry.EpisodeVideoTask
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.LogU

class CollectEpisodeTasks(
    private val data: AnmiListBackData?,
    private val vm: AnmiWorkResultPageVM,
    private val currentDayLong: Long,
) {

    suspend fun run() {
        // Queue size before the scan, used at the end to tell whether this call filled an empty
        // queue.
        val queuedBefore = vm.pendingItems.size

        data?.data?.forEach { videoItem ->

            if (videoItem.video_lists == null || videoItem.video_lists.isEmpty()) {
                return@forEach
            }
            val iterator = videoItem.video_lists.iterator()

            while (iterator.hasNext()) {
                val videoListItem = iterator.next()
                // The window is 24*60*60*1000 = 86,400,000 ms: an entry updated 25 hours before
                // currentDayLong differs by 90,000,000 and is skipped, while one updated 23 hours
                // before is kept.
                val dayLong = TimeUtils.string2Millis(videoListItem.updated_at)
                // 只处理状态为1且一天内更新的条目
                if (videoListItem.status != 1 || currentDayLong - dayLong >= 24 * 60 * 60 * 1000) {
                    continue
                }
                for ((index, videoUrl) in videoListItem.video_url.withIndex()) {
                    val realUrl = videoUrl
                    // For episode 3 and index 0 the paths end in episodeVideo3/video-part0, with
                    // .mp4 for the video and .task for the file holding the URL.
                    val dirPath = GeneralUtil.getHoleScriptDirPath(videoItem.question_id) + "episodeVideo${videoListItem.episode}/"
                    val fileName = "video-part$index"
                    val filePath = dirPath + fileName


                    // The duplicate check casts every pending item to EpisodeVideoTask, so
                    // pendingItems must hold only that type or the cast throws.
                    if (!FileUtils.isFileExists(filePath + ".mp4") && vm.pendingItems.none { (it as EpisodeVideoTask).videoPath == filePath + ".mp4" }) {
                        vm.pendingItems.add(
                            EpisodeVideoTask(
                                realUrl, filePath + ".task", filePath + ".mp4",
                                fileName + ".mp4", fileName + ".task",
                                dirPath, videoItem.question_id, videoListItem.episode
                            )
                        )
                        FileIOUtils.writeFileFromString("$filePath.task", realUrl)
                    }
                }
            }
        }
        LogU.d("任务数量" + vm.pendingItems.size)
        // Polling starts only when tasks were queued into an empty queue (a running download chain
        // takes the new ones itself), after retryCount is raised by one.
        if (queuedBefore == 0 && vm.pendingItems.isNotEmpty()) {
            LogU.d("设置任务到主", "log-mvvm-project")
            vm.retryCount.set(vm.retryCount.get()?.plus(1))
            vm.startPolling()
        }
    }
}
