/*
 * Downloads downLoadUrl into the app's external cache under the view model's original file name,
 * after first deleting any file already at that path. Download results go to a DownloadCallback
 * bound to the activity.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.ui.vm.MD5ChangeActVM
import java.io.File
import java.util.Random

class Md5DownloadCoroutine(@JvmField val act: MD5ChangeAct, @JvmField val downLoadUrl: String) {
    suspend operator fun invoke() {
        val cachePath = PathUtils.getExternalAppCachePath()

        val filePath = cachePath + "/" + (act.vm as MD5ChangeActVM).originalFileName
        val oldFile = File(filePath)
        if (oldFile.exists()) oldFile.delete()

        // The task id is a random number below 10000 followed by md5, for example 4821md5.
        val taskId = "${Random().nextInt(10000)}md5"

        DownLoadManager.downLoad(
            taskId,
            downLoadUrl,
            cachePath,
            (act.vm as MD5ChangeActVM).originalFileName,
            false,
            DownloadCallback(act, 1)
        )
    }
}
