/*
 * Groups the MD5-change screen's state: the original and new MD5 texts, progress and busy flags,
 * the new video's path, and the URL and local child page models it creates.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.ui.page.MD5UrlChangePageVM

class MD5ChangeActVM : BaseViewModel() {
    val originalFileName = "originalVideo.mp4"
    val newVideoPath = ObservableField<String?>("")
    val busy = ObservableField<Boolean?>(false)
    val urlChangePage = MD5UrlChangePageVM()
    val localMd5Vm = LocalVideoMd5VM()
    val originalMd5 = mutableStateOf("")
    val progress = ObservableField<Int?>(0)
    val newMd5 = mutableStateOf("")
}
