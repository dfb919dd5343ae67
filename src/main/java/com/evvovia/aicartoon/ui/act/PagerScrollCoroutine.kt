/*
 * Jumps the pager straight to the given page without animating the scroll.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.pager.PagerState

suspend fun pagerScrollCoroutine(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
