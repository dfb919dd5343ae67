package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField

import com.evvovia.aicartoon.base.BaseViewModel

/**
 * md5Text and isLoading are ObservableField, so they need databinding observers; the other fields
 * are Compose state and recompose whoever reads them.
 */
class MD5UrlChangePageVM : BaseViewModel() {
    val inputUrl = mutableStateOf("")
    val resultUrl = mutableStateOf("")
    val md5Text = ObservableField("")
    val errorMessage = mutableStateOf("")
    val historyList = mutableStateListOf<Any>()
    val pageIndex = mutableStateOf(0)
    val isLoading = ObservableField(false)

}
