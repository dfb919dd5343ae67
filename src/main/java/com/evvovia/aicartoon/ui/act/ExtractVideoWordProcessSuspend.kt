/*
 * Builds a LibItemBean for a downloaded video and fills its size, duration, type and first-frame
 * fields. It then extracts the audio and rejects any result longer than ten minutes. Otherwise it
 * saves the item and posts a RefreshEvent. Based on vm.tabIndex, it then opens either the
 * audio-extract action or the word-recognition screen on the main thread.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM
import com.evvovia.aicartoon.util.AudioExtractor
import com.evvovia.aicartoon.util.FFMPEGUtil
import com.evvovia.aicartoon.util.GeneralUtil
import data.LibItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * 从视频中提取音频并保存记录，再跳转到对应页面。
 */
suspend fun ExtractVideoWordAct.processExtractVideo(downLoadPath: String) {
    // 音频文件存储目录
    val audioPath = "${PathUtils.getExternalAppCachePath()}/audioOfExtractWord"
    val saveItem = LibItemBean(
        0L,
        1,
        GeneralUtil.getCreateTime(),
        "视频提取音频",
        downLoadPath,
        GeneralUtil.getFileName(downLoadPath),
        2,
        0,
        UUID.randomUUID().toString()
    )
    var videoFile = File(downLoadPath)
    with(saveItem) {
        fileSize = GeneralUtil.getFileSize(videoFile.length())
        // position receives the FFmpeg-probed video duration, while remark and subtitle get the
        // file type and the first-frame image.
        position = GeneralUtil.useFFmpeg2GetDuration(videoFile.absolutePath)
        remark = GeneralUtil.getFileType(videoFile.absolutePath)
        subtitle = GeneralUtil.getFirstFrameVideoImage(videoFile.absolutePath)
    }
    // 删除旧的音频文件
    videoFile = File(audioPath)
    // Clears whatever exists at the output location before extraction writes there.
    if (videoFile.exists()) {
        videoFile.delete()
    }
    val audioSavePath = AudioExtractor().extractAFV(
        downLoadPath,
        audioPath
    )
    // duration holds the extracted audio's path, and the length check below reads that path.
    saveItem.duration = audioSavePath
    // 不能超过10分钟
    if ((FFMPEGUtil.getDuration(saveItem.duration) ?: 0) > 600000) {
        // Durations above 600000 ms reach this branch, and a null duration counts as 0 and passes.
        ToastUtils.showToast("最大提取时长不能超过10分钟")
        // Returning here leaves the item unsaved and posts no refresh event.
        return
    }
    AppDataBase.getInstance().getDao().save(saveItem)
    BaseActivity.postEvent(RefreshEvent())
    // 根据当前标签跳转到对应页面
    vm.apply {
        // Records the new item's uid as the page's current URL before either navigation branch
        // runs.
        audioUrlPage.currentUrl = saveItem.uid
        if (tabIndex.value == 1) {
            withContext(Dispatchers.Main) {
                OpenAudioExtractAction(this@processExtractVideo, saveItem).execute()
            }
        } else {
            withContext(Dispatchers.Main) {
                navigateToExtractWord(saveItem)
            }
        }
    }
}
