package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.j
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.BaseViewModel
import com.evvovia.aicartoon.ui.vm.CoreEpisodeActVM
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM
import kotlinx.coroutines.CoroutineScope

class PagerRolePageContent(
    private val viewModel: BaseViewModel,
    private val activity: BaseVMActivity<*>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val pageKind: Int
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // pageKind 0 shows episode pages, any other value shows role pages
        when (pageKind) {
            0 -> {

                // These casts throw if pageKind does not match the actual view model and activity
                // types, so callers must pass them consistently.
                val viewModel = viewModel as CoreEpisodeActVM
                val list = viewModel.episodeItems
                val activity = activity as CoreEpisodeAct
                // An empty list renders nothing for the page. Otherwise page must be a valid index
                // into list.
                if (list.isNotEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // remember keeps the same callback across recompositions and rebuilds it
                        // only when the scope or pager state changes.
                        val onPrevious = remember(coroutineScope, pagerState) {
                            PagerScrollAction(0, pagerState, coroutineScope)
                        }
                        // Also keyed on the view model, because that object is passed to the
                        // callback.
                        val onNext = remember(coroutineScope, pagerState, viewModel) {
                            j(coroutineScope, 9, pagerState, viewModel)
                        }
                        activity.TimeScriptPage(
                            list[page],
                            page,
                            viewModel,
                            onPrevious,
                            onNext
                        )
                    }
                }

            }

            else -> {
                // Same contract as the episode branch, with role types instead.
                val viewModel = viewModel as CoreRoleActVM
                val list = viewModel.roleItems
                val activity = activity as CoreRoleAct
                // An empty role list renders nothing. A page past the list end would throw.
                if (list.isNotEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val onPrevious = remember(coroutineScope, pagerState) {
                            PagerScrollAction(1, pagerState, coroutineScope)
                        }
                        val onNext = remember(coroutineScope, pagerState, viewModel) {
                            j(coroutineScope, 10, pagerState, viewModel)
                        }
                        activity.RolePage(
                            list[page],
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
