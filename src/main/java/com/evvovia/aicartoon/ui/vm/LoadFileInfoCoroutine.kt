/*
 * Looks up one stored file record by uid and copies its fields into the view model. An unknown uid
 * changes nothing.
 */
package com.evvovia.aicartoon.ui.vm

import android.text.TextUtils
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil
import data.AppDatabaseProvider

suspend fun loadFileInfoCoroutine(uid: String, vm: Video2AudioActVM) {
    // 读取数据
    val bean = AppDatabaseProvider.database.getDao().getByUid(uid)
    bean?.let {
        vm.progress.set(it)
        vm.path.set(GeneralUtil.getFileType(it.fileName))
        vm.name.set(GeneralUtil.removeFileType(it.fileName))
        vm.videoPath.set(it.duration)
        // videoPath always gets duration; an empty duration sends the real path to audioPath,
        // otherwise duration also fills outputPath.
        if (TextUtils.isEmpty(it.duration)) {
            vm.audioPath.set(it.fileRealPath)
        } else {
            vm.outputPath.set(it.duration)
        }
        vm.converting.set(MMKVUtil.User.isVip)
    }
}
