/*
 * Animates the pager one page back. On page 0 it shows a toast telling the user there is no
 * earlier page.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.pager.PagerState
import com.evvovia.aicartoon.ext.ToastUtils.showToast

suspend fun PreviousPageCoroutine(pagerState: PagerState) {
    if (pagerState.currentPage - 1 >= 0) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    } else {
        showToast("已经是第一个了")
    }
}
