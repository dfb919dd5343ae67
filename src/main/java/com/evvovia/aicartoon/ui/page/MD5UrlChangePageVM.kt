/*
 * Page state for resolving a pasted link: Compose states feed composables, while md5Text and
 * isLoading are data-binding fields. Both requests go through FlowExtensions.launchRequest, each
 * pairing a request-specific MD5UrlChangeCallback (mode 2 for icons, mode 0 for the link) with a
 * shared mode 1 callback.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField

import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.ui.vm.SupportIconsCall

class MD5UrlChangePageVM : BaseViewModel() {
    val inputUrl = mutableStateOf("")
    val resultUrl = mutableStateOf("")
    val md5Text = ObservableField("")
    val errorMessage = mutableStateOf("")
    /**
     * Typed as Any, so readers must cast entries themselves.
     */
    val historyList = mutableStateListOf<Any>()
    val pageIndex = mutableStateOf(0)
    val isLoading = ObservableField(false)

    /** Loads the supported-platform icons into historyList and the cache. */
    fun requestSupportIconList() =
        FlowExtensions.launchRequest(this, { SupportIconsCall() }, MD5UrlChangeCallback(this, 2), MD5UrlChangeCallback(this, 1))

    /** Resolves the pasted link; the result goes to resultUrl and md5Text. */
    fun requestAfterTagVideoUrl(url: String) =
        FlowExtensions.launchRequest(this, { apiService.getAfterTagVideoUrl(url, 1) }, MD5UrlChangeCallback(this, 0), MD5UrlChangeCallback(this, 1))
}
