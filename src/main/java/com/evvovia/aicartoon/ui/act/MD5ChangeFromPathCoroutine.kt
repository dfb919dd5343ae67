/*
 * Converts the video at path into a fixed cache file with FFMPEGUtil.changeMd5V2. It hashes that
 * file on the IO dispatcher, posts the hash and output path to the view model on the main
 * dispatcher, and then decrements App.defaultValues[1].
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.util.FFMPEGUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MD5ChangeFromPathCoroutine(act: MD5ChangeAct, path: String) {
    val out = "${PathUtils.getExternalAppCachePath()}/nmd5_original.mp4"
    val targetFile = File(out)
    // Removing the previous run's output means any file at out can only have come from this run's
    // conversion.
    if (targetFile.exists()) {
        targetFile.delete()
    }
    // newVideoPath is set before conversion because the hashing step reads the path back from it.
    act.vm.newVideoPath.set(out)
    FFMPEGUtil.changeMd5V2(path, out)
    val md5 = withContext(Dispatchers.IO) {
        FileUtils.getFileMD5ToString(act.vm.newVideoPath.get()?.let { File(it) }).toString()
    }
    withContext(Dispatchers.Main) {
        // The MD5 is read from the file named in newVideoPath, which is out, on the IO dispatcher
        // after conversion.
        act.vm.localMd5Vm.md5Value.value = md5
        act.vm.localMd5Vm.sourcePath.value = out
    }
    // One decrement per call, and only after the results are posted.
    App.defaultValues[1] = App.defaultValues[1] - 1
}
