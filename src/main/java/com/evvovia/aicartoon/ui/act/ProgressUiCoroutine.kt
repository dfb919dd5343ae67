/*
 * Passes the download progress value to the activity's progress dialog.
 */
package com.evvovia.aicartoon.ui.act

fun VideoFullAct.showProgress(progress: Int) {
    progressDialog.updateProgress(progress,"正在下载视频")
}
