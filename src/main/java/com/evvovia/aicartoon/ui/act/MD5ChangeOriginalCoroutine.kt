/*
 * Does the same fixed-output conversion as the path variant, but the source is always
 * originalVideo.mp4 in the app cache. The output path then goes to Md5ResultCoroutine on the main
 * dispatcher before the counter drops.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.util.FFMPEGUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MD5ChangeOriginalCoroutine(act: MD5ChangeAct, ) {
    val out = "${PathUtils.getExternalAppCachePath()}/nmd5_original.mp4"
    val targetFile = File(out)
    if (targetFile.exists()) {
        targetFile.delete()
    }
    act.vm.newVideoPath.set(out)
    FFMPEGUtil.changeMd5V2("${PathUtils.getExternalAppCachePath()}/originalVideo.mp4", out)
    withContext(Dispatchers.Main) {
        // Md5ResultCoroutine(act, out) returns something callable, which is invoked at once.
        Md5ResultCoroutine(act, out)()
    }
    App.defaultValues[1] = App.defaultValues[1] - 1
}
