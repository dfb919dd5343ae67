/*
 * Holds the MD5 result screen's state: both MD5 texts, the video path, a saving flag and a
 * download URL.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel

class Md5ResultActVM : BaseViewModel() {
    val originalMd5 = mutableStateOf("")
    val resultMd5Text = mutableStateOf("")
    val videoPath = mutableStateOf("")
    val saving = mutableStateOf(false)
    var downloadUrl:String = ""
}
