/*
 * Keeps Compose state for a task list screen: the loaded tasks, the selected tasks, an edit mode
 * flag, the task last acted on and a result video path.
 */
package com.evvovia.aicartoon.ui.vm

import android.app.Activity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel
import data.AppDatabaseProvider
import data.TaskItemBean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("PropertyName")
class TaskListActVM : BaseViewModel() {
    val taskItems = mutableStateListOf<TaskItemBean>()
    val selectedItems = mutableStateListOf<TaskItemBean>()
    var currentTask: TaskItemBean? = null
    val editMode = mutableStateOf(false)
    var resultVideoPath: String? = null

    /** Removes currentTask from the database, then reloads the list of page's task type. */
    fun deleteTask(act: Activity, page: Int) {
        // Nothing happens when no task is current.
        val task = currentTask ?: return
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabaseProvider.database.getDao().deleteTask(task)
            // Runs after the delete in the same IO coroutine, so the reload sees the removal; the
            // page is shifted by one, so page 0 passes 1.
            loadTaskListCoroutine(page + 1, this@TaskListActVM)
        }
    }
}
