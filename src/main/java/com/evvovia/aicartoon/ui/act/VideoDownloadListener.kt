/*
 * Routes download callbacks to the video screen, with index choosing the mode. Index 0 follows a
 * single video download: it shows the progress dialog on prepare, passes progress updates on, and
 * closes the dialog on success or error. Any other index counts finished image downloads. Each
 * image success or error raises downloadedCount. If the count is still below totalCount, it sends
 * message 8889 to the activity's handler. Once the count reaches totalCount, it records the save
 * folder and calls downloadDone on the main thread.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ext.ToastUtils.showToast
import com.evvovia.aicartoon.util.LogU
import androidx.lifecycle.lifecycleScope
import com.evvovia.aicartoon.net.download.OnDownLoadListener
import com.evvovia.aicartoon.util.GeneralUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// index 0 tracks the video download; other indexes step through the image downloads
class VideoDownloadListener(val videoAct: VideoFullAct, val index: Int) : OnDownLoadListener {
    override fun onDownLoadError(key: String, throwable: Throwable) {
        when (index) {
            0 -> {
                LogU.d("下载失败$key")
                throwable.printStackTrace()
                throwable.message?.let { showToast(it) }
                videoAct.progressDialog.dismiss()
            }
            else -> {
                LogU.d("图片下载onDownLoadError", "log-mvvm-project")
                // An error counts the same as a success, so one failed image does not stall the
                // batch. With totalCount 3, the third callback of either kind ends it.
                videoAct.downloadedCount++
                if (videoAct.downloadedCount < videoAct.totalCount) {
                    videoAct.handlerBase.sendEmptyMessage(8889)
                } else {
                    // Whether or not downloads failed, the batch result is the view model's save
                    // folder rather than a single file path.
                    videoAct.savedPath = videoAct.vm.saveDir
                    videoAct.lifecycleScope.launch(Dispatchers.Main) {
                        videoAct.downloadDone()
                    }
                }
            }
        }
    }

    override fun onDownLoadPause(key: String) {
    }

    override fun onDownLoadPrepare(key: String) {
        when (index) {
            0 -> videoAct.progressDialog.show()
            else -> LogU.d("图片下载onDownLoadPrepare", "log-mvvm-project")
        }
    }

    override fun onDownLoadSuccess(key: String, path: String, length: Long) {
        when (index) {
            0 -> {
                LogU.d("下载成功$path")
                videoAct.progressDialog.dismiss()
                showToast("视频已经保存到相册")
                videoAct.vm.title.set("视频已保存")
                videoAct.savedPath = path
                GeneralUtil.updateAblumRefresh(videoAct, path)
            }
            else -> {
                LogU.d("图片下载onDownLoadSuccess", "log-mvvm-project")
                videoAct.downloadedCount++
                if (videoAct.downloadedCount < videoAct.totalCount) {
                    videoAct.handlerBase.sendEmptyMessage(8889)
                } else {
                    videoAct.savedPath = videoAct.vm.saveDir
                    videoAct.lifecycleScope.launch(Dispatchers.Main) {
                        videoAct.downloadDone()
                    }
                }
            }
        }
    }

    override fun onUpdate(key: String, progress: Int, current: Long, total: Long, done: Boolean) {
        when (index) {
            0 -> {
                LogU.d(progress.toString(), "下载进度")
                // Progress arrives from the downloader, and the launch hands it to
                // progressUpdateCoroutine, which moves to the main thread.
                videoAct.lifecycleScope.launch { progressUpdateCoroutine(videoAct, progress) }
            }
            else -> {}
        }
    }
}
