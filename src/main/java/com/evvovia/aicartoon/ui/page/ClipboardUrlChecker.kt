/*
 * After a one-second delay, opens the paste dialog when the URL field is still empty and the
 * clipboard text holds at least one match for REGULAR_OF_URL.
 */
package com.evvovia.aicartoon.ui.page

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.RegexUtils
import kotlinx.coroutines.delay

/** A web link: http or https followed by the characters a URL may hold. */
const val REGULAR_OF_URL = "https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"

suspend fun checkClipboardUrl(urlPast: MutableState<String>, urlPastDialog: MutableState<Boolean>) {
    delay(1000)
    if (TextUtils.isEmpty(urlPast.value)) {
        val shareUrls = RegexUtils.getMatches(REGULAR_OF_URL, ClipboardUtils.getText())

        // The dialog flag is only ever set to true here and never reset.
        if (TextUtils.isEmpty(urlPast.value) && shareUrls.isNotEmpty()) {
            urlPastDialog.value = true
        }
    }
}
