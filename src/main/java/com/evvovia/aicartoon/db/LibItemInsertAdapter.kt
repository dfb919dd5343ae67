/*
 * Inserts one LibItemBean as a new Table_LibItem row, binding entity fields to the seventeen
 * placeholders in the order of the column list.
 */
package com.evvovia.aicartoon.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import data.LibItemBean

@Suppress("SqlNoDataSourceInspection")
public class LibItemInsertAdapter : EntityInsertAdapter<LibItemBean>() {
  /**
   * With OR ABORT, inserting a uid that already exists fails with a constraint error instead of
   * replacing the existing row.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `Table_LibItem` (`id`,`fileType`,`createTime`,`typeOfFuncName`,`fileRealPath`,`fileName`,`btnType`,`canPlay`,`uid`,`fileVideoPath`,`fileTextPath`,`fileAudioPath`,`videoDuration`,`videoSize`,`fileFormat`,`videoFirstFrameImagePath`,`orderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Bind positions are 1-based and follow the column list in the query; numeric fields go through
   * toLong so they can be passed to bindLong.
   */
  protected override fun bind(statement: SQLiteStatement, entity: LibItemBean) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.fileType.toLong())
    statement.bindText(3, entity.createTime)
    statement.bindText(4, entity.typeOfFuncName)
    statement.bindText(5, entity.fileRealPath)
    statement.bindText(6, entity.fileName)
    statement.bindLong(7, entity.btnType.toLong())
    statement.bindLong(8, entity.canPlay.toLong())
    statement.bindText(9, entity.uid)
    statement.bindText(10, entity.coverPath)
    statement.bindText(11, entity.previewPath)
    statement.bindText(12, entity.duration)
    statement.bindLong(13, entity.position.toLong())
    statement.bindText(14, entity.fileSize)
    statement.bindText(15, entity.remark)
    statement.bindText(16, entity.subtitle)
    statement.bindText(17, entity.extra)
  }
}
