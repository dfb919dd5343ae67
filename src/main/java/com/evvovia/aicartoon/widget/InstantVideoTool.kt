package com.evvovia.aicartoon.widget

import androidx.compose.runtime.mutableStateOf

/**
 * Current (pending) and total (context) play time texts of an ExoVideoView, for Compose readers.
 */
class InstantVideoTool {
    val pending = mutableStateOf("")
    val context = mutableStateOf("")
}
