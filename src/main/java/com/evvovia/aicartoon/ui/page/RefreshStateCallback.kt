/*
 * Refresh-layout callback that drives the results view model's paging and the shared loading flag.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState
import com.lt.compose_views.refresh_layout.RefreshLayoutState

import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM

// mode 0 reloads from the first page, any other mode loads the next page
class RefreshStateCallback(
    private val vm: AnmiWorkResultPageVM,
    private val loadingState: MutableState<Boolean>,
    private val mode: Int
) : (RefreshLayoutState) -> Unit {
    override fun invoke(refreshState: RefreshLayoutState) {
        when (mode) {
            0 -> {
                vm.loadPage(1, isRefresh = true)
                loadingState.value = true
            }

            else -> {
                // Loads the next page only while pages remain: at currentPage 2 of 3 it moves to 3
                // and loads page 3, while at 3 of 3 it only clears the loading flag.
                if (vm.currentPage < vm.totalPages) {
                    vm.currentPage++
                    vm.loadPage(vm.currentPage, isRefresh = false)
                } else {
                    loadingState.value = false
                }
            }
        }
    }
}
