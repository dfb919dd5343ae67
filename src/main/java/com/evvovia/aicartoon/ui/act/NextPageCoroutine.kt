/*
 * Animates the pager one page forward and stays put on the last page. For example, with 3
 * roleItems, page 2 fails 2 + 1 < 3.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.pager.PagerState
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM

suspend fun NextPageCoroutine(pagerState: PagerState, viewModel: CoreRoleActVM) {
    if (pagerState.currentPage + 1 < viewModel.roleItems.size) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
