// Stands in for ComposeViews' refresh_layout state: RefreshLayoutState, RefreshContentStateEnum and
// rememberRefreshLayoutState.
package com.lt.compose_views.refresh_layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

enum class RefreshContentStateEnum { Stop, Refreshing }

/** One edge (top or bottom) of a refreshable layout; the listener runs each time it turns Refreshing. */
@Stable
class RefreshLayoutState(private val onRefreshListener: (RefreshLayoutState) -> Unit) {
    /** How far the content is pulled away from this edge, in px (negative for the bottom edge). */
    internal var offset by mutableFloatStateOf(0f)
    internal var state by mutableStateOf(RefreshContentStateEnum.Stop)
        private set

    /** Counts the state changes, so that a refresh that ends before the next frame still settles the edge. */
    internal var changes by mutableIntStateOf(0)
        private set

    fun setRefreshState(state: RefreshContentStateEnum) {
        if (this.state == state) return
        this.state = state
        changes++
        if (state == RefreshContentStateEnum.Refreshing) onRefreshListener(this)
    }
}

@Composable
fun rememberRefreshLayoutState(onRefreshListener: (RefreshLayoutState) -> Unit): RefreshLayoutState =
    remember { RefreshLayoutState(onRefreshListener) }
