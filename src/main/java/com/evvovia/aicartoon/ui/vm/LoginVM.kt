package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel

class LoginVM : BaseViewModel() {
    /**
     * Phone and code start empty, and agreement starts unchecked.
     */
    val phone = mutableStateOf("")
    val code = mutableStateOf("")
    val agreed = mutableStateOf(false)
}
