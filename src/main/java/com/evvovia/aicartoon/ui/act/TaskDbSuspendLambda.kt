package com.evvovia.aicartoon.ui.act

import data.AppDatabaseProvider
import data.TaskItemBean

/**
 * Suspends until the DAO update completes, so call it from a coroutine.
 */
suspend fun taskDbSuspendLambda(task: TaskItemBean) {
    AppDatabaseProvider.database.getDao().updateTaskItemSuspend(task)
}
