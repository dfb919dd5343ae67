/*
 * Reads all tasks of one type, reverses their stored order, and replaces the view model's task
 * list for type 1 or its selected list for any other type.
 */
package com.evvovia.aicartoon.ui.vm

import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.AppDatabaseProvider

suspend fun loadTaskListCoroutine(taskType: Int, vm: TaskListActVM) {
    // 读取数据
    val taskList = AppDatabaseProvider.database.getDao().getAllByTaskType(taskType)
    // 倒序显示
    taskList?.let { list -> Collections.reverse(list) }
    if (taskType == 1) {
        // Clearing runs on the caller's dispatcher but refilling runs on Main, and a null result
        // leaves the list empty.
        vm.taskItems.clear()
        withContext(Dispatchers.Main) { taskList?.let { vm.taskItems.addAll(it) } }
    } else {
        vm.selectedItems.clear()
        withContext(Dispatchers.Main) { taskList?.let {  vm.selectedItems.addAll(it) } }
    }
}
