/*
 * Holds screen state only: a tab index starting at 1, the audio-URL and local-video-list page
 * models it creates itself, and the selected video's path and label.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.base.BaseViewModel

class ExtractVideoWordActVM : BaseViewModel() {
    val tabIndex = mutableStateOf(1)
    val audioUrlPage = Video2AudioUrlPageVM()
    val localVideoListPage = LocalVideoListPageVM()
    var selectedVideoPath: String = ""
    val videoLabel = ObservableField<String?>("选择视频")
}
