/*
 * Rewrites every column of the Table_LibItem row whose uid matches the entity. It uses the same
 * seventeen bindings as the insert plus an eighteenth for the WHERE clause.
 */
package com.evvovia.aicartoon.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import data.LibItemBean

@Suppress("SqlNoDataSourceInspection")
public class LibItemUpdateAdapter : EntityDeleteOrUpdateAdapter<LibItemBean>() {
  /**
   * With OR REPLACE, if a new value clashes with another row's unique key, that row is removed
   * instead of the update failing; uid is set to the same value it is matched by, so the key
   * itself does not change.
   */
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `Table_LibItem` SET `id` = ?,`fileType` = ?,`createTime` = ?,`typeOfFuncName` = ?,`fileRealPath` = ?,`fileName` = ?,`btnType` = ?,`canPlay` = ?,`uid` = ?,`fileVideoPath` = ?,`fileTextPath` = ?,`fileAudioPath` = ?,`videoDuration` = ?,`videoSize` = ?,`fileFormat` = ?,`videoFirstFrameImagePath` = ?,`orderId` = ? WHERE `uid` = ?"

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
    // Position 18 fills the WHERE uid placeholder; if no row has that uid, the update changes
    // nothing.
    statement.bindText(18, entity.uid)
  }
}
