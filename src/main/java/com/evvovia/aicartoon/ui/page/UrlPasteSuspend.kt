/*
 * Starts a clipboard URL check in the given scope, passing it the states for the pasted URL and
 * its dialog.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun UrlPasteSuspend(
    scope: CoroutineScope,
    urlPast: MutableState<String>,
    urlPastDialog: MutableState<Boolean>,
) {
    // launch returns at once, so this function returns without waiting for the check, which runs
    // within scope's lifetime.
    scope.launch { checkClipboardUrl(urlPast, urlPastDialog) }
}
