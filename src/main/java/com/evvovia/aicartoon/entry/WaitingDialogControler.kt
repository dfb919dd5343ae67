/*
 * Bundles Compose MutableState values so that readers recompose when the two texts, cancelTouchOut
 * or knowBtn change; knowBtn defaults to null.
 */
package com.evvovia.aicartoon.entry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class WaitingDialogControler(
    val content1: MutableState<String>,
    val content2: MutableState<String>,
    val cancelTouchOut: MutableState<Boolean>,
    val knowBtn: MutableState<String?> = mutableStateOf(null)
)
