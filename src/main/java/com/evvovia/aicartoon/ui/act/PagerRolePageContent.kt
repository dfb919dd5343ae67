/*
 * Renders one pager page for either the episode screen or the role screen, chosen by pageKind. The
 * shared view model and activity are cast to the matching concrete types, and the item at the page
 * index goes to that activity's RolePge along with previous and next callbacks. Each callback
 * launches its page scroll in the given coroutine scope.
 */
package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.entry.CartoonScriptBackEntry
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor arguments must match pageKind: a view model or activity of the other screen's
 * type makes the cast throw ClassCastException during composition.
 */
class PagerRolePageContent(
    private val viewModel: BaseViewModel,
    private val activity: BaseVMActivity<*, *>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val pageKind: Int
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // pageKind 0 shows episode pages, any other value shows role pages
        when (pageKind) {
            0 -> {

                // These locals shadow the constructor properties, so from here viewModel and
                // activity have the concrete types.
                val viewModel = viewModel as CoreEpisodeActVM
                val list = viewModel.episodeItems
                val activity = activity as CoreEpisodeAct
                // An empty list draws nothing; otherwise page must be a valid index, and the item
                // must be a TimeScript or the cast fails.
                if (list.isNotEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // remember keeps the same lambda across recompositions until one of its
                        // keys changes.
                        val onPrevious: () -> Unit = remember(coroutineScope, pagerState) {
                            { coroutineScope.launch { PreviousPageCoroutine(pagerState) } }
                        }
                        val onNext: () -> Unit = remember(coroutineScope, pagerState, viewModel) {
                            {
                                coroutineScope.launch {
                                    // The size is read at click time, so later list changes are
                                    // respected; for example, with 3 episodes on page 2, 3 < 3 is
                                    // false and nothing scrolls.
                                    if (pagerState.currentPage + 1 < viewModel.episodeItems.size) {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                }
                            }
                        }
                        activity.RolePge(
                            list[page] as CartoonScriptBackEntry.TimeScript,
                            page,
                            viewModel,
                            onPrevious,
                            onNext
                        )
                    }
                }

            }

            else -> {
                val viewModel = viewModel as CoreRoleActVM
                val list = viewModel.roleItems
                val activity = activity as CoreRoleAct
                // Same guard as the episode branch, but here each item must be a
                // CartoonScriptBackEntry.Role.
                if (list.isNotEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val onPrevious: () -> Unit = remember(coroutineScope, pagerState) {
                            { coroutineScope.launch { PreviousPageCoroutine(pagerState) } }
                        }
                        // The next-page step is handed to NextPageCoroutine with the role view
                        // model, instead of the inline bounds check used in the episode branch.
                        val onNext: () -> Unit = remember(coroutineScope, pagerState, viewModel) {
                            { coroutineScope.launch { NextPageCoroutine(pagerState, viewModel) } }
                        }
                        activity.RolePge(
                            list[page] as CartoonScriptBackEntry.Role,
                            page,
                            viewModel,
                            onPrevious,
                            onNext
                        )
                    }
                }
            }
        }

    }
}
