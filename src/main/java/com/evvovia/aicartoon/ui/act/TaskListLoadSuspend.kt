/*
 * Runs loadTaskListCoroutine for the given task type in viewModelScope, so loading is cancelled
 * when the ViewModel is cleared.
 */
package com.evvovia.aicartoon.ui.act

import androidx.lifecycle.viewModelScope
import com.evvovia.aicartoon.ui.vm.loadTaskListCoroutine
import com.evvovia.aicartoon.ui.vm.TaskListActVM
import kotlinx.coroutines.launch

// 加载任务列表
fun TaskListActVM.loadTaskList(taskType: Int) {
    viewModelScope.launch {
        loadTaskListCoroutine(
            taskType,
            this@loadTaskList
        )
    }
}
