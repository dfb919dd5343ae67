/*
 * Fetches the video file list for titleType in the caller's context, then adds it to vm.audios on
 * the main dispatcher.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ui.vm.AllAudiosFileActVM
import com.evvovia.aicartoon.util.GeneralUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载全部视频文件数据。
 */
suspend fun AllVIFileAct.loadAllVIFiles() {
    // 获取全部视频文件
    val listData = GeneralUtil.getAllVIFiles(this@loadAllVIFiles, titleType)
    withContext(Dispatchers.Main) {
        // addAll appends, and existing entries in vm.audios are not cleared first.
        vm.audios.addAll(listData)
    }
}
