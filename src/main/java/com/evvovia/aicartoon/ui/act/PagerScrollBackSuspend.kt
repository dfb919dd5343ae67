/*
 * Animates the pager back one page and does nothing on page 0.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.pager.PagerState

/**
 * 翻到上一页。
 */
suspend fun PagerState.scrollBackOnePage() {
    if (currentPage - 1 >= 0)
        animateScrollToPage(currentPage - 1)
}
