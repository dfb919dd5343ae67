/*
 * Holds the state of a page that takes a pasted video link. parseVideoUrl checks urlInput and
 * treats a resubmission of lastUrl as a repeat that only raises count. Otherwise it launches a
 * request built from AfterTagVideoUrlCall and hands the outcome to RmVideoTagHandler instances
 * created with codes 1 and 2.
 */
package com.evvovia.aicartoon.ui.vm

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils

class RmVideoTagVM : BaseViewModel() {
    val urlInput = mutableStateOf("")
    val tools: SnapshotStateList<SupportBeanItem> = mutableStateListOf()
    val tagText = ObservableField("")
    val tasks = ArrayList<Any>()

    val resultText = ObservableField("")
    val count = ObservableField(1)
    val lastUrl = ObservableField("")
    val loading = MutableLiveData(false)


    val stage = 1

    init {
        // 此列表只在构造时创建，未保存到属性
        val toolEntries = mutableStateListOf(
            Pair("MD5修改", R.mipmap.tool_home_md5),
            Pair("视频提取音频", R.mipmap.tool_home_extv),
            Pair("视频降重", R.mipmap.tool_home_jc),
            Pair("更多", R.mipmap.tool_home_more),
        )
    }

    fun parseVideoUrl() {

        // When ToastUtils.isNotEmpty rejects the input, the user is asked to paste a link and
        // nothing else runs.
        if (!ToastUtils.isNotEmpty(urlInput.value)) { ToastUtils.showToast("请粘贴链接到输入框"); return }

        // Reached only when ToastUtils.isNotEmpty accepted the text; an empty value still stops
        // here with a hint to keep only the URL part.
        if (urlInput.value.isEmpty()) {
            ToastUtils.showToast("未识别到视频地址，可手动修改仅保留网址部分")
            return
        }

        // When the input equals lastUrl, no request is sent and count goes up by one, so 1 becomes
        // 2, while a null count stays null.
        if (TextUtils.equals(lastUrl.get(), urlInput.value)) {
            count.set(if (count.get() != null) count.get()!!.plus(1) as Int? else null)
            return
        }

        // The request lambda reads urlInput.value when it runs and passes this view model along
        // with it.
        FlowExtensions.launchRequest(
            this,
            { AfterTagVideoUrlCall(urlInput.value, this) },
            RmVideoTagHandler(this, 1),
            RmVideoTagHandler(this, 2)
        )


    }

}
