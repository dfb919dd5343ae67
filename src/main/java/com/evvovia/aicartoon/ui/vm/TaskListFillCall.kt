/*
 * Appends list to vm.taskItems without clearing it; null is ignored.
 */
package com.evvovia.aicartoon.ui.vm

import data.TaskItemBean

fun TaskListFillCall(
    list: List<TaskItemBean>?,
    vm: TaskListActVM,
) {
    if (list != null) {
        vm.taskItems.addAll(list)
    }
}
