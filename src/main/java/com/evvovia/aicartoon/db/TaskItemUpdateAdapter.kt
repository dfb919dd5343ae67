/*
 * Updates every column of the Table_TaskItem row matched by uid. It uses the insert's fifteen
 * bindings plus a sixteenth for the WHERE clause.
 */
package com.evvovia.aicartoon.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import data.TaskItemBean

@Suppress("SqlNoDataSourceInspection")
public class TaskItemUpdateAdapter : EntityDeleteOrUpdateAdapter<TaskItemBean>() {
  /**
   * With OR REPLACE, any other row that a new value would clash with is removed instead of the
   * update failing; uid is rewritten with the value it is matched by, so the key stays the same.
   */
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `Table_TaskItem` SET `id` = ?,`taskType` = ?,`fmurl` = ?,`videoName` = ?,`videoSize` = ?,`taskTime` = ?,`videoDuration` = ?,`taskState` = ?,`videoPath` = ?,`videoComxPath` = ?,`uid` = ?,`l` = ?,`t` = ?,`w` = ?,`h` = ? WHERE `uid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TaskItemBean) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.taskType.toLong())
    statement.bindText(3, entity.fmurl)
    statement.bindText(4, entity.videoName)
    statement.bindText(5, entity.videoSize)
    statement.bindText(6, entity.taskTime)
    statement.bindLong(7, entity.videoDuration.toLong())
    statement.bindLong(8, entity.taskState.toLong())
    statement.bindText(9, entity.videoPath)
    statement.bindText(10, entity.videoComxPath)
    statement.bindText(11, entity.uid)
    statement.bindLong(12, entity.progress.toLong())
    statement.bindLong(13, entity.retryCount.toLong())
    statement.bindLong(14, entity.uploadedBytes.toLong())
    statement.bindLong(15, entity.errorCode.toLong())
    // Position 16 selects the row to update; an unknown uid updates nothing.
    statement.bindText(16, entity.uid)
  }
}
