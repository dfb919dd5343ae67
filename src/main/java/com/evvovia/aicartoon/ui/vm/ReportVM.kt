/*
 * Holds the report form's state: three reason options, the chosen reason, the extra description
 * text and a selection count that starts at zero.
 */
package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import com.evvovia.aicartoon.base.BaseViewModel

class ReportVM : BaseViewModel() {
    val reasonOptions = mutableStateListOf("default", "", "")
    val selectedReason = mutableStateOf("")
    val extraDescription = mutableStateOf("")
    val selectedCount = ObservableField(0)
}
