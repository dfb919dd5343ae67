/*
 * Start-up coroutine body for the results page: for a logged-in user it switches the top refresh
 * layout to refreshing, and for a logged-out user it empties the result list so no earlier entries
 * remain.
 */
package com.evvovia.aicartoon.ui.page

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import kotlinx.coroutines.CoroutineScope

import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM
import com.evvovia.aicartoon.util.MMKVUtil

class InitialRefreshCoroutine(
    private val topRefreshState: RefreshLayoutState,
    private val vm: AnmiWorkResultPageVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (MMKVUtil.User.isLogin) {
            topRefreshState.setRefreshState(RefreshContentStateEnum.Refreshing)
        } else {
            vm.resultList.clear()
        }
    }
}
