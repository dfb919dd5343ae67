/*
 * Builds and checks the SQLite schema for a Room database with two tables, Table_LibItem and
 * Table_TaskItem, each keyed by a text uid. When Room opens the file it calls createOpenDelegate,
 * and the delegate it gets back creates the tables on a fresh database, drops them when asked, and
 * on every open checks the live schema column by column against the expected one.
 * createInvalidationTracker and clearAllTables name the same two tables, so observers see changes
 * to either table and both are emptied together. getDao hands out the single TaskDao, which is
 * built lazily from this instance.
 */
package com.evvovia.aicartoon.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import data.TaskDao
import kotlin.reflect.KClass

/**
 * The concrete database that Room drives through the AppDataBase base type; its only field of its
 * own is the lazily built DAO.
 */
public class AppDataBase_Impl : AppDataBase() {
  // The DAO is created on first access
  private val daoLazy: Lazy<TaskDao> = lazy { TaskDao(this) }

  /**
   * Room calls this to get the object that runs the create, migrate and validate steps for the
   * file; nothing is cached, so each call builds a new delegate.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // Schema version 1 and two identity hashes; on an existing file Room compares the hash stored
    // in room_master_table with these, and the first one equals the value createAllTables writes
    // there.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "e13e069ce3f065a3f032f08d6540bc54", "f0e3893a68141f3daa18ae9078044a9d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL and uid is the only primary key column, so every row needs a
        // distinct, non-null uid; IF NOT EXISTS lets this run over a table that already exists
        // without an error.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Table_LibItem` (`id` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `typeOfFuncName` TEXT NOT NULL, `fileRealPath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `btnType` INTEGER NOT NULL, `canPlay` INTEGER NOT NULL, `uid` TEXT NOT NULL, `fileVideoPath` TEXT NOT NULL, `fileTextPath` TEXT NOT NULL, `fileAudioPath` TEXT NOT NULL, `videoDuration` INTEGER NOT NULL, `videoSize` TEXT NOT NULL, `fileFormat` TEXT NOT NULL, `videoFirstFrameImagePath` TEXT NOT NULL, `orderId` TEXT NOT NULL, PRIMARY KEY(`uid`))")
        // Same rules as Table_LibItem: all columns are NOT NULL and uid is the sole key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Table_TaskItem` (`id` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `fmurl` TEXT NOT NULL, `videoName` TEXT NOT NULL, `videoSize` TEXT NOT NULL, `taskTime` TEXT NOT NULL, `videoDuration` INTEGER NOT NULL, `taskState` INTEGER NOT NULL, `videoPath` TEXT NOT NULL, `videoComxPath` TEXT NOT NULL, `uid` TEXT NOT NULL, `l` INTEGER NOT NULL, `t` INTEGER NOT NULL, `w` INTEGER NOT NULL, `h` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        // Room's bookkeeping table; INSERT OR REPLACE on a fixed id keeps exactly one row, so
        // running this again overwrites the stored hash instead of adding a second row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e13e069ce3f065a3f032f08d6540bc54')")
      }

      // Drops only the two entity tables and leaves room_master_table in place; IF EXISTS means a
      // table that is already gone causes no error.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Table_LibItem`")
        connection.execSQL("DROP TABLE IF EXISTS `Table_TaskItem`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open and connects this connection to the invalidation tracker, so writes
        // to the two tracked tables can be reported to observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before a migration runs; none of the tables created here
        // are FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo from a column map, reads the real one from
      // the connection and compares them with equals. Table_LibItem is checked before
      // Table_TaskItem, and the first mismatch returns a failed result naming that table. Success
      // with no message comes only when both tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTableLibItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Every expected column is NOT NULL with no default, and primaryKeyPosition 0 marks a
        // column that is not part of the key.
        _columnsTableLibItem.put("id", TableInfo.Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("fileType", TableInfo.Column(
            name = "fileType",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("createTime", TableInfo.Column(
            name = "createTime",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("typeOfFuncName", TableInfo.Column(
            name = "typeOfFuncName",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("fileRealPath", TableInfo.Column(
            name = "fileRealPath",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("fileName", TableInfo.Column(
            name = "fileName",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("btnType", TableInfo.Column(
            name = "btnType",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("canPlay", TableInfo.Column(
            name = "canPlay",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        // primaryKeyPosition 1 makes uid the first and only key column, which matches PRIMARY
        // KEY(`uid`) in createAllTables.
        _columnsTableLibItem.put("uid", TableInfo.Column(
            name = "uid",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("fileVideoPath", TableInfo.Column(
            name = "fileVideoPath",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("fileTextPath", TableInfo.Column(
            name = "fileTextPath",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("fileAudioPath", TableInfo.Column(
            name = "fileAudioPath",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("videoDuration", TableInfo.Column(
            name = "videoDuration",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("videoSize", TableInfo.Column(
            name = "videoSize",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("fileFormat", TableInfo.Column(
            name = "fileFormat",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("videoFirstFrameImagePath", TableInfo.Column(
            name = "videoFirstFrameImagePath",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableLibItem.put("orderId", TableInfo.Column(
            name = "orderId",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        // Empty sets mean the live table must have no foreign keys and no indices to pass; an
        // index present on only one side makes validation fail.
        val _foreignKeysTableLibItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTableLibItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTableLibItem: TableInfo = TableInfo("Table_LibItem", _columnsTableLibItem,
            _foreignKeysTableLibItem, _indicesTableLibItem)
        // read fetches the table's actual columns, keys and indices through this connection.
        val _existingTableLibItem: TableInfo = read(connection, "Table_LibItem")
        // Any difference fails, for example a missing column, a changed type or a column that has
        // become nullable. trimMargin strips the leading bars, so the message prints the expected
        // TableInfo and then the found one on their own lines.
        if (!_infoTableLibItem.equals(_existingTableLibItem)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |Table_LibItem(com.evvovia.aicartoon.db.LibItemBean).
              | Expected:
              |""".trimMargin() + _infoTableLibItem + """
              |
              | Found:
              |""".trimMargin() + _existingTableLibItem)
        }
        // Reached only if Table_LibItem passed, so a failure message never names more than one
        // table.
        val _columnsTableTaskItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTableTaskItem.put("id", TableInfo.Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("taskType", TableInfo.Column(
            name = "taskType",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("fmurl", TableInfo.Column(
            name = "fmurl",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("videoName", TableInfo.Column(
            name = "videoName",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("videoSize", TableInfo.Column(
            name = "videoSize",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("taskTime", TableInfo.Column(
            name = "taskTime",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("videoDuration", TableInfo.Column(
            name = "videoDuration",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("taskState", TableInfo.Column(
            name = "taskState",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("videoPath", TableInfo.Column(
            name = "videoPath",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("videoComxPath", TableInfo.Column(
            name = "videoComxPath",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        // As in Table_LibItem, uid is the only key column.
        _columnsTableTaskItem.put("uid", TableInfo.Column(
            name = "uid",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("l", TableInfo.Column(
            name = "l",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("t", TableInfo.Column(
            name = "t",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("w", TableInfo.Column(
            name = "w",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        _columnsTableTaskItem.put("h", TableInfo.Column(
            name = "h",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY,
        ))
        val _foreignKeysTableTaskItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTableTaskItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTableTaskItem: TableInfo = TableInfo("Table_TaskItem", _columnsTableTaskItem,
            _foreignKeysTableTaskItem, _indicesTableTaskItem)
        val _existingTableTaskItem: TableInfo = read(connection, "Table_TaskItem")
        if (!_infoTableTaskItem.equals(_existingTableTaskItem)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |Table_TaskItem(com.evvovia.aicartoon.db.TaskItemBean).
              | Expected:
              |""".trimMargin() + _infoTableTaskItem + """
              |
              | Found:
              |""".trimMargin() + _existingTableTaskItem)
        }
        // Reached only when both tables match their expected TableInfo exactly.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables and no views are declared, so tracking covers only these two table names.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Table_LibItem",
        "Table_TaskItem")
  }

  public override fun clearAllTables() {
    // The false argument is the has-foreign-keys flag; neither table declares foreign keys, as the
    // empty sets in the validation show.
    super.performClear(false, "Table_LibItem", "Table_TaskItem")
  }

  /**
   * Maps TaskDao to an empty list because the DAO needs no type converters, so Room has nothing to
   * supply for it.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TaskDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty, so Room is asked to provide no auto-migration specs.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no migrations and ignores the specs map it is given, so Room gets no automatic
   * migration for any version change.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same TaskDao instance held in daoLazy.
   */
  public override fun getDao(): TaskDao = daoLazy.value as TaskDao
}
