/*
 * Counts "</font>" closing tags in the text and publishes the total as progress.
 */
package com.evvovia.aicartoon.ui.vm

internal suspend fun countFontTagsCoroutine(text: String, vm: MgcResultActVM) {

    var count = 0
    var startIndex = 0
    // Resuming one past each match counts every tag, so "a</font>b</font>" gives 2. Empty text
    // gives 0.
    while (text.indexOf("</font>", startIndex).also { startIndex = it } != -1) {
        count++
        startIndex++
    }

    vm.progressValue.value = count
}
