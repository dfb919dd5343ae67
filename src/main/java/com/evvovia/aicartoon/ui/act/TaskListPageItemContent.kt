package com.evvovia.aicartoon.ui.act

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evvovia.aicartoon.ui.vm.TaskListActVM
import data.TaskItemBean

/**
 * 渲染任务列表分页项内容。
 */
@Composable
fun LazyItemScope.TaskListPageItemContent(
    taskListAct: TaskListAct,
    item: TaskItemBean,
    vm: TaskListActVM,
) {
    // 调用页面创建任务的卡片
    taskListAct.TaskItem(item, vm)
}
