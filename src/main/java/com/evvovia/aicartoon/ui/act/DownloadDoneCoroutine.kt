/*
 * Ends a download batch: toasts success or the failure count, closes the progress dialog, then
 * refreshes the album at savedPath.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.util.GeneralUtil

fun VideoFullAct.downloadDone() {
    if (downloadedCount == totalCount) {
        ToastUtils.showToast("下载完成,图片已经保存到相册")
    } else {
        // For example, a total of 5 with 3 downloaded gives 2 failures.
        val errorCount = totalCount - downloadedCount
        ToastUtils.showLongToast("下载完成,失败${errorCount}次,图片已经保存到相册")
    }
    progressDialog.dismiss()
    GeneralUtil.updateAblumRefresh(this, savedPath ?: "")
}
