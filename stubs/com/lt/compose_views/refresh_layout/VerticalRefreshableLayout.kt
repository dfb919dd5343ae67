// Stands in for ComposeViews' VerticalRefreshableLayout: pull down at the top to refresh, pull up at the
// bottom to load more.
package com.lt.compose_views.refresh_layout

import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Drags that the content does not use pull its edge out (at half speed); let go past 64 dp the edge turns
 * Refreshing and stays open until its state is set back to Stop. The bottom pulls only while [bottomIsLoadFinish] is
 * true: its one caller passes its load-more switch there (on while pages remain).
 */
@Composable
fun VerticalRefreshableLayout(
    topRefreshLayoutState: RefreshLayoutState,
    bottomRefreshLayoutState: RefreshLayoutState,
    modifier: Modifier = Modifier,
    bottomIsLoadFinish: Boolean = false,
    content: @Composable () -> Unit,
) {
    val trigger = with(LocalDensity.current) { 64.dp.toPx() }
    val top = topRefreshLayoutState
    val bottom = bottomRefreshLayoutState
    val bottomOn by rememberUpdatedState(bottomIsLoadFinish)
    SettleEdge(top, trigger)
    SettleEdge(bottom, -trigger)
    val connection = remember(top, bottom, trigger) {
        object : NestedScrollConnection {
            // A drag back towards a pulled-out edge first closes it.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                val y = available.y
                val edge = when {
                    y < 0 && top.offset > 0 && top.state == RefreshContentStateEnum.Stop -> top
                    y > 0 && bottom.offset < 0 && bottom.state == RefreshContentStateEnum.Stop -> bottom
                    else -> return Offset.Zero
                }
                val old = edge.offset
                edge.offset = if (edge === top) (old + y).coerceAtLeast(0f) else (old + y).coerceAtMost(0f)
                return Offset(0f, edge.offset - old)
            }

            // A drag the content could not use pulls an edge out, while neither edge is refreshing.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                val y = available.y
                if (source != NestedScrollSource.UserInput || !idle(top, bottom)) return Offset.Zero
                when {
                    y > 0 && bottom.offset == 0f -> top.offset = (top.offset + y / 2).coerceAtMost(2 * trigger)
                    y < 0 && top.offset == 0f && bottomOn ->
                        bottom.offset = (bottom.offset + y / 2).coerceAtLeast(-2 * trigger)
                    else -> return Offset.Zero
                }
                return Offset(0f, y)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                val pulled = top.offset != 0f || bottom.offset != 0f
                release(top, trigger)
                release(bottom, -trigger)
                return if (pulled) available else Velocity.Zero
            }
        }
    }
    val density = LocalDensity.current
    Box(modifier.nestedScroll(connection).clipToBounds()) {
        Box(Modifier.offset { IntOffset(0, (top.offset + bottom.offset).roundToInt()) }) { content() }
        for (edge in listOf(top, bottom)) if (edge.offset != 0f) {
            Box(
                Modifier.align(if (edge === top) Alignment.TopCenter else Alignment.BottomCenter).fillMaxWidth()
                    .height(with(density) { abs(edge.offset).toDp() }),
                contentAlignment = Alignment.Center,
            ) {
                if (edge.state == RefreshContentStateEnum.Refreshing) CircularProgressIndicator(Modifier.size(24.dp))
                else CircularProgressIndicator({ abs(edge.offset) / trigger }, Modifier.size(24.dp))
            }
        }
    }
}

private fun idle(top: RefreshLayoutState, bottom: RefreshLayoutState) =
    top.state == RefreshContentStateEnum.Stop && bottom.state == RefreshContentStateEnum.Stop

/** Opens the edge to [open] px while Refreshing and closes it on Stop. */
@Composable
private fun SettleEdge(edge: RefreshLayoutState, open: Float) {
    LaunchedEffect(edge, edge.changes) {
        val target = if (edge.state == RefreshContentStateEnum.Refreshing) open else 0f
        animate(edge.offset, target) { value, _ -> edge.offset = value }
    }
}

/** On release: past the trigger distance the edge refreshes, short of it the edge closes. */
private suspend fun release(edge: RefreshLayoutState, open: Float) {
    if (edge.offset == 0f || edge.state != RefreshContentStateEnum.Stop) return
    if (abs(edge.offset) >= abs(open)) edge.setRefreshState(RefreshContentStateEnum.Refreshing)
    else animate(edge.offset, 0f) { value, _ -> edge.offset = value }
}
