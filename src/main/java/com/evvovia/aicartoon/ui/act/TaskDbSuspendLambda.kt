/*
 * Writes the changed task item back through the app database's suspending update.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.db.AppDataBase
import data.TaskItemBean

suspend fun taskDbSuspendLambda(task: TaskItemBean) {
    AppDataBase.getInstance().getDao().updateTaskItemSuspend(task)
}
