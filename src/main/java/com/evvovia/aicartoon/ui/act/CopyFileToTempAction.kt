/*
 * Copies a chosen file to a temporary path and reports the outcome through the create screen's
 * view model: a TempTileEntry for the copy on success, a cleared selection on failure.
 */
package com.evvovia.aicartoon.ui.act

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.TempTileEntry
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.vm.AiCartoonCreateActVM
import com.evvovia.aicartoon.util.LogU
import java.io.File

class CopyFileToTempAction(
    private val file: File,
    private val intxtTemp: String,
    private val act: AiCartoonCreateAct,
    private val filePathOrName: String,
    private val fileLenthStr: String
) {
    suspend fun execute() {
        val ok = FileUtils.copy(file.path, intxtTemp)
        if (ok) {
            // The entry points at the temporary copy rather than the source file, and keeps the
            // given name and length text.
            val starting = TempTileEntry(intxtTemp, filePathOrName, fileLenthStr)
            act.vm.selectedImageUrl.value = starting
            LogU.d("===>>", GsonUtils.toJson(starting))
        } else {
            // The user is told to move the file under Documents, and the selection is reset to
            // null so no stale entry stays shown.
            ToastUtils.showToast("没有权限，请手动将文件转移至文档(Documents)下")
            act.vm.selectedImageUrl.value = null
        }
    }
}
