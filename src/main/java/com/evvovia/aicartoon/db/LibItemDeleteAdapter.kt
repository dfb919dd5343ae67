/*
 * Deletes the Table_LibItem row whose uid matches the entity's; a uid that has no row deletes
 * nothing.
 */
package com.evvovia.aicartoon.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import data.LibItemBean

@Suppress("SqlNoDataSourceInspection")
public class LibItemDeleteAdapter : EntityDeleteOrUpdateAdapter<LibItemBean>() {
  protected override fun createQuery(): String =
      "DELETE FROM `Table_LibItem` WHERE `uid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: LibItemBean) {
    statement.bindText(1, entity.uid)
  }
}
