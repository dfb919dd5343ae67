/*
 * Inserts one TaskItemBean as a new Table_TaskItem row, filling the fifteen placeholders by
 * position in the order of the column list.
 */
package com.evvovia.aicartoon.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import data.TaskItemBean

@Suppress("SqlNoDataSourceInspection")
public class TaskItemInsertAdapter : EntityInsertAdapter<TaskItemBean>() {
  /**
   * With OR ABORT, a duplicate uid fails with a constraint error instead of overwriting the
   * existing row.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `Table_TaskItem` (`id`,`taskType`,`fmurl`,`videoName`,`videoSize`,`taskTime`,`videoDuration`,`taskState`,`videoPath`,`videoComxPath`,`uid`,`l`,`t`,`w`,`h`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Positions 1 to 15 follow the column list in the query; numeric fields are widened with toLong
   * so they can be passed to bindLong.
   */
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
  }
}
