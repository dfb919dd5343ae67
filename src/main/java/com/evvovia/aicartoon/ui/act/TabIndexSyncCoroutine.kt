/*
 * Copies the pager's current page into the selected tab index once each time run is called.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

class TabIndexSyncCoroutine(
	private val selectedTabIndex: MutableIntState,
	private val pagerState: PagerState
) {

	suspend fun run() {
		selectedTabIndex.value = pagerState.currentPage
	}

}
