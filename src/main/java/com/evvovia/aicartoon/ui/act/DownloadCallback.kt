/*
 * Routes download callbacks to one of two screens, chosen by type: 0 drives ExtractVideoWordAct,
 * and any other value drives MD5ChangeAct. Progress updates that screen's loading dialog. On
 * success, type 0 stores the path and starts video extraction on the IO dispatcher, while other
 * types store the file's MD5 and raise a progress counter. On error, both toast the message and
 * clear their loading or busy flag. The activity is cast on most callbacks, so type must match the
 * activity passed in.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.util.LogU
import com.blankj.utilcode.util.FileUtils
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.download.OnDownLoadListener
import com.evvovia.aicartoon.ui.vm.ExtractVideoWordActVM
import com.evvovia.aicartoon.ui.vm.MD5ChangeActVM
import java.io.File
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载文件进度回调监听
 */
class DownloadCallback : OnDownLoadListener {

    // 0：ExtractVideoWordAct，其余：MD5ChangeAct
    val type: Int
    /**
     * Cast per type in onUpdate, onDownLoadSuccess and onDownLoadError; onDownLoadPrepare never
     * casts it.
     */
    val activity: BaseVMActivity<*, *>

    constructor(activity: BaseVMActivity<*, *>, type: Int) {
        this.type = type
        this.activity = activity
    }

    override fun onDownLoadPrepare(key: String) {
        // Type 0 ignores the prepare event; other types only log the key.
        when (type) {
            0 -> {}
            else -> {
                LogU.d("下载准备$key")
            }
        }
    }

    override fun onUpdate(
        key: String,
        progress: Int,
        currentLength: Long,
        totalLength: Long,
        done: Boolean
    ) {
        when (type) {
            0 -> {
                LogU.d(progress.toString(), "下载进度")
                val extractVideoWordAct = activity as ExtractVideoWordAct
                // "== true" treats a missing dialog as not showing, so progress that arrives
                // before the dialog appears is dropped.
                if (extractVideoWordAct.loadingDialog?.isShowing == true) {
                    extractVideoWordAct.loadingDialog?.updateProgress(progress, "正在解析视频")
                }
            }

            else -> {
                val mD5ChangeAct = activity as MD5ChangeAct
                if (mD5ChangeAct.loadingDialog?.isShowing == true) {
                    mD5ChangeAct.loadingDialog?.updateProgress(progress, "正在解析视频")
                }
                LogU.d(progress.toString(), "下载进度")
            }
        }
    }

    override fun onDownLoadSuccess(
        key: String,
        path: String,
        size: Long
    ) {
        when (type) {
            0 -> {
                LogU.d("下载成功$path")
                val extractVideoWordActVM: ExtractVideoWordActVM =
                    (activity as ExtractVideoWordAct).vm
                // Loading is cleared and the path is stored before extraction is launched.
                extractVideoWordActVM.audioUrlPage.loading.set(false)
                extractVideoWordActVM.audioUrlPage.filePath.value = path
                // Path is set before the extraction starts, so the next step sees it.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.processExtractVideo(path) }
            }

            else -> {
                LogU.d("下载成功$path")
                // originalMd5 gets the downloaded file's MD5. A null MD5 becomes the text
                // "null" through toString().
                val fileMD5ToString: String? =
                    FileUtils.getFileMD5ToString(File(path))
                val mD5ChangeActVM: MD5ChangeActVM = (activity as MD5ChangeAct).vm
                // originalMd5 gets the downloaded file's MD5.
                mD5ChangeActVM.originalMd5.value = fileMD5ToString.toString()
                // Adds one to the counter, for example 2 becomes 3. If the counter holds null,
                // null is set back.
                mD5ChangeActVM.progress.set(mD5ChangeActVM.progress.get()?.plus(1))
            }
        }
    }

    /**
     * Pausing changes nothing for either type.
     */
    override fun onDownLoadPause(key: String) {
    }

    /**
     * 下载失败
     */
    override fun onDownLoadError(key: String, throwable: Throwable) {
        // Both branches log the key, print the stack trace and toast the message only when it is
        // not null.
        when (type) {
            0 -> {
                LogU.d("下载失败$key")
                throwable.printStackTrace()
                val message = throwable.message
                if (message != null) ToastUtils.showToast(message)
                val extractVideoWordActVM: ExtractVideoWordActVM =
                    (activity as ExtractVideoWordAct).vm
                extractVideoWordActVM.audioUrlPage.loading.set(false)
                extractVideoWordActVM.audioUrlPage.downloadError.error = true
                // Falls back to "ERROR_VIDEO_DOWN" when the throwable has no message, so errorMeg
                // always gets text.
                extractVideoWordActVM.audioUrlPage.downloadError.errorMeg =
                    throwable.message ?: "ERROR_VIDEO_DOWN"
            }

            else -> {
                LogU.d("下载失败$key")
                throwable.printStackTrace()
                val message = throwable.message
                if (message != null) ToastUtils.showToast(message)
                val mD5ChangeActVM: MD5ChangeActVM = (activity as MD5ChangeAct).vm
                // Only busy is cleared here; originalMd5 and progress keep their previous values.
                mD5ChangeActVM.busy.set(false)
            }
        }
    }

}
