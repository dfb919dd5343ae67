package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM

/**
 * 监听 progressValue 与 statusCode：前者联动顶部刷新状态，后者联动底部刷新状态与加载更多开关。
 */
class AnmiWorkResultObserver(
    private val vm: AnmiWorkResultPageVM,
    private val topRefreshState: com.lt.compose_views.refresh_layout.l,
    private val btmRefreshState: com.lt.compose_views.refresh_layout.l,
    private val bottomLoadmoreEnable: MutableState<Boolean>,
) {
    suspend fun observe() {
        FlowExtensions.observeField(
            vm.progressValue,
            androidx.compose.foundation.contextmenu.e(topRefreshState, 26)
        )
        // This handler also receives vm, unlike the top one, which gets only its refresh state.
        FlowExtensions.observeField(
            vm.statusCode,
            androidx.compose.foundation.n(btmRefreshState, 13, bottomLoadmoreEnable, vm)
        )
    }
}
