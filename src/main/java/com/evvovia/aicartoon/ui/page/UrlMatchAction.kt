/*
 * Scans cameraUri for matches of REGULAR_OF_URL, puts the first match into matchResult, then
 * clears busy. Being a () -> Unit, an instance can be passed wherever a plain callback is
 * expected.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState

import com.blankj.utilcode.util.RegexUtils

class UrlMatchAction(
    val cameraUri: CharSequence,
    val matchResult: MutableState<String>,
    val busy: MutableState<Boolean>,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        RegexUtils.getMatches(REGULAR_OF_URL, cameraUri)!!
            .apply {
                // matchResult is only written when there is a match. It then holds the first
                // match.
                if (isNotEmpty()) {
                    matchResult.value = this[0]
                }
            }
            .run {
                // Each mode sets busy to false, so callers waiting on busy are released whether or
                // not a match was found.
                when (mode) {
                    0 -> {
                        busy.value = false
                    }

                    else -> {
                        busy.value = false
                    }
                }

            }
    }

}
