/*
 * Holds the local-video MD5 screen's state as Compose states plus one ObservableField, along with
 * an ExoPlayer. The player is built from App.instance only when mediaPlayer is first read, so a
 * screen that never plays a video never creates one.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import androidx.media3.exoplayer.ExoPlayer
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.base.BaseViewModel

class LocalVideoMd5VM : BaseViewModel() {
    val originalLabel: MutableState<String?> = mutableStateOf("原视频MD5：")
    val md5Value: MutableState<String?> = mutableStateOf("")
    val md5Display = ObservableField<String?>("")
    val resultMd5: MutableState<String?> = mutableStateOf("")
    val sourcePath: MutableState<String?> = mutableStateOf("")
    val computing = mutableStateOf(false)
    /** Plays the uploaded video on the local-video tab. */
    val mediaPlayer: ExoPlayer by lazy { ExoPlayer.Builder(App.instance).build() }
}
