package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvovia.aicartoon.base.BaseViewModel
import kotlinx.coroutines.launch

class MgcResultActVM : BaseViewModel() {
    /**
     * The Int-specialised state avoids boxing on every progress update. It starts at 0.
     */
    val progressValue = mutableIntStateOf(0)
    val resultPath = mutableStateOf("")

    /** The detection result text; each marked word is a font tag. */
    val mgcResultVoiceTx = MutableLiveData<String>()

    /** Shows the result and counts its marked words into progressValue. */
    fun parserResultJson(result: String) {
        mgcResultVoiceTx.value = result
        viewModelScope.launch { countFontTagsCoroutine(result, this@MgcResultActVM) }
    }
}
