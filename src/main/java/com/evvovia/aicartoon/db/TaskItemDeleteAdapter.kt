/*
 * Deletes the Table_TaskItem row chosen by the entity's uid; if no row has that uid, nothing
 * happens.
 */
package com.evvovia.aicartoon.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import data.TaskItemBean

@Suppress("SqlNoDataSourceInspection")
public class TaskItemDeleteAdapter : EntityDeleteOrUpdateAdapter<TaskItemBean>() {
  protected override fun createQuery(): String =
      "DELETE FROM `Table_TaskItem` WHERE `uid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TaskItemBean) {
    statement.bindText(1, entity.uid)
  }
}
