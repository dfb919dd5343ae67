/*
 * Jumps the pager to page without animation, suspending until the scroll completes.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.pager.PagerState

class PagerScrollToPageCoroutine(@JvmField val pagerState: PagerState, @JvmField val page: Int) {
    suspend operator fun invoke() { pagerState.scrollToPage(page) }
}
