package com.evvovia.aicartoon.ui.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.evvovia.aicartoon.base.BaseViewModel
import data.TaskItemBean

@Suppress("PropertyName")
class TaskListActVM : BaseViewModel() {
    val taskItems = mutableStateListOf<TaskItemBean>()
    val selectedItems = mutableStateListOf<TaskItemBean>()
    var currentTask: TaskItemBean? = null
    val editMode = mutableStateOf(false)
    var queryText: String? = null
}
