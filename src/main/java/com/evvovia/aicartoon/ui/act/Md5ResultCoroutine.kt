package com.evvovia.aicartoon.ui.act

import android.content.Intent
import com.blankj.utilcode.util.FileUtils
import com.evvovia.aicartoon.ui.vm.MD5ChangeActVM
import java.io.File

class Md5ResultCoroutine(@JvmField val act: MD5ChangeAct, @JvmField val newVideoPath: String) {
    operator fun invoke() {
        val vm = act.vm as MD5ChangeActVM
        // busy is cleared before the MD5 is computed from the file at newVideoPath.
        vm.busy.set(false)
        var str = FileUtils.getFileMD5ToString(vm.newVideoPath.get()?.let { File(it) }).toString()
        vm.newMd5.value = str
        // The result screen receives the new hash, vm.originalMd5 as the original value, and the
        // new video path.
        act.startActivity(Intent(act, Md5ResultAct::class.java)
            .putExtra("MD5_NEW_VALUE", vm.newMd5.value)
            .putExtra("MD5_ORI_VALUE", vm.originalMd5.value)
            .putExtra("VIDEO_NEW_PATH", newVideoPath))
    }
}
