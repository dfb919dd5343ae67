/*
 * Updates the newest stored task for the current token with a new state and saves it through
 * insert; nothing is written when no task exists.
 */
package com.evvovia.aicartoon

import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.ui.vm.MainVM

// 协程函数
suspend fun saveTaskState(context: MainActivity, state: Int) {
    val latest = AppDataBase.getInstance().getDao().getLatest((context.vm as MainVM).token)
    if (latest != null) {
        latest.taskState = state
        // 任务类型为 2 时同时记录本地路径
        if (latest.taskType == 2) {
            latest.videoComxPath = (context.vm as MainVM).selectedPath
        }
        AppDataBase.getInstance().getDao().insert(latest)
    }
}
