package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel

class MgcResultActVM : BaseViewModel() {
    /**
     * The Int-specialised state avoids boxing on every progress update. It starts at 0.
     */
    val progressValue = mutableIntStateOf(0)
    val resultPath = mutableStateOf("")
}
