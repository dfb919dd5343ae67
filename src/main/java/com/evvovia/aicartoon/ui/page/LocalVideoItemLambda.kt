/*
 * Supplies the per-row content for a lazy list of local videos. Each index reads its LibItemBean
 * from videoItems and shows it in ItemSlideView. The action passed to ItemSlideView builds a
 * PagerPageLambda from the shared selection state, view model, list and index, and then invokes
 * it.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.evvovia.aicartoon.ui.act.PagerPageLambda
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM
import data.LibItemBean

/**
 * The action is remembered with viewModel and index as keys, so it is rebuilt only when either
 * changes, while the item itself is read from the list on every composition.
 */
class LocalVideoItemLambda(
    private val videoItems: SnapshotStateList<LibItemBean>,
    private val viewModel: LocalVideoListPageVM,
    private val selectionState: MutableState<*>,
) {
    // Item content for the local video list
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val videoItem = videoItems[index]
        ItemSlideView(
            videoItem,
            remember(
                viewModel,
                index
            ) { { PagerPageLambda(selectionState, viewModel, videoItems, index).invoke() } }
        )

    }

}
