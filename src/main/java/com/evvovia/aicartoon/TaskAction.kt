/*
 * Wraps four no-argument actions chosen by kind, each built from the captured f1, f2 and value: 0
 * scrolls a pager to page value, 1 leaves task-list edit mode and may refresh the list, 2 marks a
 * work-result page as loading, and any other kind sets an Int state and passes value to a
 * callback.
 */
package com.evvovia.aicartoon

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.entry.AnmiListBackData
import com.evvovia.aicartoon.ui.act.RefreshTaskListCoroutine
import com.evvovia.aicartoon.ui.act.TaskListAct
import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM
import com.evvovia.aicartoon.ui.vm.MainVM
import com.evvovia.aicartoon.ui.vm.TaskListActVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskAction(
    private val f1: Any?,
    private val value: Int,
    private val f2: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Takes value after f2 and only reorders the arguments for the primary constructor.
     */
    constructor(f1: Any?, f2: Any?, value: Int, kind: Int) : this(f1, value, f2, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val scope = f1 as CoroutineScope
                val pagerState = f2 as PagerState
                // scrollToPage suspends, so it runs in a coroutine on the given scope, and invoke
                // returns before the scroll finishes.
                scope.launch {
                    pagerState.scrollToPage(value)
                }
                return Unit
            }

            1 -> {
                val viewModel = (f1 as TaskListActVM)
                val context = (f2 as TaskListAct)
                viewModel.editMode.value = false
                // 找到已打开的 MainActivity 并重置其标记
                val mainActivity = ActivityUtils.getActivityList().firstOrNull { it is MainActivity }
                if (mainActivity != null) {
                    ((mainActivity as MainActivity).vm as MainVM).firstLaunch = false
                }

                // The refresh runs only when the activity's view model holds a current task, and
                // value is passed on to RefreshTaskListCoroutine.
                if ((context.vm as TaskListActVM).currentTask != null) {
                    context.lifecycleScope.launch(
                        block = RefreshTaskListCoroutine(
                            value,
                            context,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

            2 -> {
                val viewModel = f1 as AnmiWorkResultPageVM
                val data = f2 as AnmiListBackData.Data
                viewModel.lastPageLoaded = value
                viewModel.lastStatusLoaded = data.id
                // The page number and data id are stored before isLoading is raised, so code that
                // reacts to the flag already sees them.
                viewModel.isLoading.value = true
                return Unit
            }

            else -> {
                val state = f1 as MutableState<Int>
                // The state is set before the callback runs, so the callback sees the new value.
                state.value = value
                (f2 as (Int) -> Any?)(value)
                return Unit
            }
        }
    }
}
