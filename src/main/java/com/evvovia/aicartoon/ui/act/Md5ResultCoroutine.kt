package com.evvovia.aicartoon.ui.act

import android.content.Intent
import com.blankj.utilcode.util.FileUtils
import com.evvovia.aicartoon.ui.vm.MD5ChangeActVM
import java.io.File

class Md5ResultCoroutine(@JvmField val act: MD5ChangeAct, @JvmField val newVideoPath: String) {
    operator fun invoke() {
        val vm = act.vm as MD5ChangeActVM
        // busy is cleared before the MD5 is computed from the file at md5Text.
        vm.busy.set(false)
        var str = FileUtils.getFileMD5ToString(vm.md5Text.get()?.let { File(it) }).toString()
        vm.statusMessage.value = str
        // The result screen receives the new hash, vm.outputPath as the original value, and the
        // new video path.
        act.startActivity(Intent(act, Md5ResultAct::class.java)
            .putExtra("MD5_NEW_VALUE", vm.statusMessage.value)
            .putExtra("MD5_ORI_VALUE", vm.outputPath.value)
            .putExtra("VIDEO_NEW_PATH", newVideoPath))
    }
}
