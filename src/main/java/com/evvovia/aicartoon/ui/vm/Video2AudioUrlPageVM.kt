/*
 * Holds state for a page that submits a pasted video link. It keeps the input, the last and
 * current URL, result text, loading, finish and progress values, a download error marker and a
 * video list.
 */
package com.evvovia.aicartoon.ui.vm

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.ErrorDownload
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.ui.page.PageActionLambda

class Video2AudioUrlPageVM : BaseViewModel() {
    val urlInput = mutableStateOf("")
    val lastUrl = ObservableField("")
    val resultText = ObservableField("")

    init {
        // 创建后未被保存
        ObservableField("识别出的文字结果")
    }

    val loading = ObservableField(false)
    val finished = ObservableField(false)
    val count = ObservableField(0)

    /**
     * Starts with error set to false and the key ERROR_VIDEO_DOWN; submitUrl shows its errorMeg
     * when the same URL is submitted again while error is set.
     */
    val downloadError = ErrorDownload(false, "ERROR_VIDEO_DOWN")
    val filePath = mutableStateOf("")

    var currentUrl = ""

    val videoList = mutableStateListOf<Any>()
    val progress = mutableStateOf(0)
    val progressValue = ObservableField(0)


    fun submitUrl() {
        if (!ToastUtils.isNotEmpty(urlInput.value)) { ToastUtils.showToast("请粘贴链接到输入框"); return }

        if (urlInput.value.isEmpty()) {
            ToastUtils.showToast("未识别到视频地址，可手动修改仅保留网址部分")
            return
        }

        // A repeat of lastUrl sends no request: a set download error is shown, and otherwise count
        // rises by one, so 0 becomes 1.
        if (TextUtils.equals(lastUrl.get(), urlInput.value)) {
            if (downloadError.error) {
                ToastUtils.showToast(downloadError.errorMeg)
                return
            }
            count.set(if (count.get() != null) count.get()!!.plus(1) as Int? else null)
            return
        }
        // The request passes the input with argument 1; PageActionLambda gets the same URL, and
        // CallbackDispatcher is built with 20.
        FlowExtensions.launchRequest(
            this,
            { apiService.getAfterTagVideoUrl(urlInput.value, 1) },
            PageActionLambda(this, urlInput.value),
            CallbackDispatcher(20)
        )
    }

}
