/*
 * Suspends while the pager animates to page index, and returns when the scroll ends.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.pager.PagerState

suspend fun pagerScrollCoroutine2(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
