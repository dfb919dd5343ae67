/*
 * Keeps pull-to-refresh indicators in step with the view model's flows: each emission of
 * progressValue stops the top refresh, and each emission of statusCode stops the bottom refresh
 * and decides whether loading more stays enabled.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM

/**
 * 监听 progressValue 与 statusCode：前者联动顶部刷新状态，后者联动底部刷新状态与加载更多开关。
 */
class AnmiWorkResultObserver(
    private val vm: AnmiWorkResultPageVM,
    private val topRefreshState: RefreshLayoutState,
    private val btmRefreshState: RefreshLayoutState,
    private val bottomLoadmoreEnable: MutableState<Boolean>,
) {
    suspend fun observe() {
        FlowExtensions.observe(vm.progressValue) {
            topRefreshState.setRefreshState(RefreshContentStateEnum.Stop)
        }
        FlowExtensions.observe(vm.statusCode) {
            btmRefreshState.setRefreshState(RefreshContentStateEnum.Stop)
            // The emitted value is ignored and only the paging counters decide; for example, page
            // 2 of 3 keeps load-more on, while page 3 of 3 turns it off.
            bottomLoadmoreEnable.value = vm.currentPage < vm.totalPages
        }
    }
}
