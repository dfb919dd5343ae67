/*
 * Reads and writes two Room tables. Every write hands a bean and an action code to LibItemDbAction
 * or TaskItemDbAction, together with this DAO, and runs it writable inside a transaction. Every
 * read prepares its own SELECT, binds its single argument and turns the rows into beans through
 * readLibItems or readTaskItems, running read-only and outside a transaction. Both readers look up
 * all column indexes before stepping through the rows, so a table that lacks an expected column
 * fails before any row is read.
 */
package data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.evvovia.aicartoon.db.LibItemDeleteAdapter
import com.evvovia.aicartoon.db.LibItemInsertAdapter
import com.evvovia.aicartoon.db.LibItemUpdateAdapter
import com.evvovia.aicartoon.db.TaskItemDeleteAdapter
import com.evvovia.aicartoon.db.TaskItemInsertAdapter
import com.evvovia.aicartoon.db.TaskItemUpdateAdapter

/**
 * DAO over Table_LibItem and Table_TaskItem, built by AppDataBase_Impl.getDao().
 */
class TaskDao(@JvmField val db: RoomDatabase) {
    /**
     * There is one insert, one update and one delete adapter per table, created with the DAO; they
     * are public, so code holding this DAO, such as the action objects, can reach them.
     */
    val libItemInsertAdapter = LibItemInsertAdapter()
    val libItemUpdateAdapter = LibItemUpdateAdapter()
    val libItemDeleteAdapter = LibItemDeleteAdapter()
    val taskItemInsertAdapter = TaskItemInsertAdapter()
    val taskItemUpdateAdapter = TaskItemUpdateAdapter()
    val taskItemDeleteAdapter = TaskItemDeleteAdapter()

    // Its one caller stores a record read back by uid, so it is written over that uid.
    suspend fun insertLib(item: LibItemBean) {
        // The arguments false, true mean not read-only and inside a transaction, so a write that
        // throws is rolled back rather than left half applied.
        performSuspending(db, false, true, LibItemDbAction(this, item, 0))
    }

    suspend fun save(item: LibItemBean) {
        // Action code 1, the same code insertTask gives TaskItemDbAction; insertLib and update
        // share code 0.
        performSuspending(db, false, true, LibItemDbAction(this, item, 1))
    }

    suspend fun update(item: LibItemBean) {
        // Passes code 0 exactly as insertLib does, so the two calls behave the same.
        performSuspending(db, false, true, LibItemDbAction(this, item, 0))
    }

    suspend fun delete(item: LibItemBean) {
        // Code 2, as deleteTask uses for task rows.
        performSuspending(db, false, true, LibItemDbAction(this, item, 2))
    }

    suspend fun deleteTask(task: TaskItemBean) {
        performSuspending(db, false, true, TaskItemDbAction(this, task, 2))
    }

    suspend fun insertTask(task: TaskItemBean) {
        // Code 1, matching save on the library table.
        performSuspending(db, false, true, TaskItemDbAction(this, task, 1))
    }

    // Callers pass a row read back with getLatest, so it is written over its stored uid.
    suspend fun insert(task: TaskItemBean) {
        // Same code 0 as updateTaskItemSuspend.
        performSuspending(db, false, true, TaskItemDbAction(this, task, 0))
    }

    suspend fun updateTaskItemSuspend(task: TaskItemBean) {
        performSuspending(db, false, true, TaskItemDbAction(this, task, 0))
    }

    // Loads the library items whose fileType is 1
    suspend fun getAll(): MutableList<LibItemBean> = performSuspending(db, true, false) { connection ->
        // Parameter indexes start at 1, and the query is bound to fileType 1.
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM Table_LibItem WHERE fileType=?")
        // The statement is closed in finally, even when a column lookup or a row read throws.
        try {
            val _argIndex: Int = 1
            // Binding the constant fixes the filter; getAll takes no argument, so it never returns
            // rows of any other fileType.
            _stmt.bindLong(_argIndex, 1L)
            // Rows are read while the statement is still open; the finally block closes it only
            // after the list is built.
            readLibItems(_stmt)
        } finally {
            _stmt.close()
        }
    }

    /**
     * A read-only query with no transaction, like every reader here; it returns null when no row
     * carries this uid.
     */
    suspend fun getByUid(uid: String): LibItemBean? = performSuspending(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM Table_LibItem WHERE uid = ? LIMIT 1")
        try {
            _stmt.bindText(1, uid)
            // readLibItems builds a list that LIMIT 1 keeps to at most one element, and
            // firstOrNull turns an empty list into null.
            readLibItems(_stmt).firstOrNull()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs the same query and gives the same result as getByUid.
     */
    suspend fun getAllById(uid: String): LibItemBean? = getByUid(uid)

    /**
     * Returns every task row of that type, in whatever order SQLite yields, since no ORDER BY is
     * set; the list is empty when none match.
     */
    suspend fun getAllByTaskType(taskType: Int): MutableList<TaskItemBean> = performSuspending(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM Table_TaskItem WHERE taskType = ?")
        try {
            // taskType is widened to Long for binding; negative values bind unchanged.
            _stmt.bindLong(1, taskType.toLong())
            readTaskItems(_stmt)
        } finally {
            _stmt.close()
        }
    }

    /**
     * Like getByUid, but on Table_TaskItem; null when the uid has no row.
     */
    suspend fun getLatest(uid: String): TaskItemBean? = performSuspending(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM Table_TaskItem WHERE uid = ? LIMIT 1")
        try {
            _stmt.bindText(1, uid)
            readTaskItems(_stmt).firstOrNull()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps each row to a LibItemBean; the caller owns the statement and closes it.
     */
    private fun readLibItems(_stmt: SQLiteStatement): MutableList<LibItemBean> {
        // Column indexes are looked up once, before the loop, and fail at once if a column
        // is absent.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfTypeOfFuncName: Int = getColumnIndexOrThrow(_stmt, "typeOfFuncName")
        val _columnIndexOfFileRealPath: Int = getColumnIndexOrThrow(_stmt, "fileRealPath")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfBtnType: Int = getColumnIndexOrThrow(_stmt, "btnType")
        val _columnIndexOfCanPlay: Int = getColumnIndexOrThrow(_stmt, "canPlay")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfFileVideoPath: Int = getColumnIndexOrThrow(_stmt, "fileVideoPath")
        val _columnIndexOfFileTextPath: Int = getColumnIndexOrThrow(_stmt, "fileTextPath")
        val _columnIndexOfFileAudioPath: Int = getColumnIndexOrThrow(_stmt, "fileAudioPath")
        val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "videoDuration")
        val _columnIndexOfVideoSize: Int = getColumnIndexOrThrow(_stmt, "videoSize")
        val _columnIndexOfFileFormat: Int = getColumnIndexOrThrow(_stmt, "fileFormat")
        val _columnIndexOfVideoFirstFrameImagePath: Int = getColumnIndexOrThrow(_stmt, "videoFirstFrameImagePath")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        // A new mutable list on every call, so callers may change it without affecting other
        // results.
        val _result: MutableList<LibItemBean> = mutableListOf()
        // step returns false once past the last row, which ends the loop; each pass reads only the
        // current row.
        while (_stmt.step()) {
            val _item: LibItemBean
            val _tmpId: Long
            // id stays a Long, unlike the Int columns that follow.
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpFileType: Int
            // Integer columns come back as Long and are narrowed with toInt, so values
            // beyond Int range wrap.
            _tmpFileType = _stmt.getLong(_columnIndexOfFileType).toInt()
            val _tmpCreateTime: String
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
            val _tmpTypeOfFuncName: String
            _tmpTypeOfFuncName = _stmt.getText(_columnIndexOfTypeOfFuncName)
            val _tmpFileRealPath: String
            _tmpFileRealPath = _stmt.getText(_columnIndexOfFileRealPath)
            val _tmpFileName: String
            _tmpFileName = _stmt.getText(_columnIndexOfFileName)
            val _tmpBtnType: Int
            _tmpBtnType = _stmt.getLong(_columnIndexOfBtnType).toInt()
            val _tmpCanPlay: Int
            _tmpCanPlay = _stmt.getLong(_columnIndexOfCanPlay).toInt()
            val _tmpUid: String
            _tmpUid = _stmt.getText(_columnIndexOfUid)
            // The constructor takes the first nine columns, and the rest are set as
            // properties afterwards.
            _item = LibItemBean(_tmpId,_tmpFileType,_tmpCreateTime,_tmpTypeOfFuncName,_tmpFileRealPath,_tmpFileName,_tmpBtnType,_tmpCanPlay,_tmpUid)
            val _tmpFileVideoPath: String
            _tmpFileVideoPath = _stmt.getText(_columnIndexOfFileVideoPath)
            // This assignment goes through the file-private extension at the bottom, so the text
            // lands in coverPath.
            _item.fileVideoPath = _tmpFileVideoPath
            val _tmpFileTextPath: String
            _tmpFileTextPath = _stmt.getText(_columnIndexOfFileTextPath)
            _item.fileTextPath = _tmpFileTextPath
            val _tmpFileAudioPath: String
            _tmpFileAudioPath = _stmt.getText(_columnIndexOfFileAudioPath)
            _item.fileAudioPath = _tmpFileAudioPath
            val _tmpVideoDuration: Long
            _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration)
            // The Long duration column is stored in position through its extension.
            _item.videoDuration = _tmpVideoDuration
            val _tmpVideoSize: String
            _tmpVideoSize = _stmt.getText(_columnIndexOfVideoSize)
            _item.videoSize = _tmpVideoSize
            val _tmpFileFormat: String
            _tmpFileFormat = _stmt.getText(_columnIndexOfFileFormat)
            _item.fileFormat = _tmpFileFormat
            val _tmpVideoFirstFrameImagePath: String
            _tmpVideoFirstFrameImagePath = _stmt.getText(_columnIndexOfVideoFirstFrameImagePath)
            _item.videoFirstFrameImagePath = _tmpVideoFirstFrameImagePath
            val _tmpOrderId: String
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
            // orderId ends up in extra; with it the row's last column is set and the item is
            // added.
            _item.orderId = _tmpOrderId
            _result.add(_item)
        }
        // The list is empty when no row matches.
        return _result
    }

    /**
     * Follows the same pattern as readLibItems for Table_TaskItem, but passes all eleven leading
     * columns straight to the constructor.
     */
    private fun readTaskItems(_stmt: SQLiteStatement): MutableList<TaskItemBean> {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
        val _columnIndexOfFmurl: Int = getColumnIndexOrThrow(_stmt, "fmurl")
        val _columnIndexOfVideoName: Int = getColumnIndexOrThrow(_stmt, "videoName")
        val _columnIndexOfVideoSize: Int = getColumnIndexOrThrow(_stmt, "videoSize")
        val _columnIndexOfTaskTime: Int = getColumnIndexOrThrow(_stmt, "taskTime")
        val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "videoDuration")
        val _columnIndexOfTaskState: Int = getColumnIndexOrThrow(_stmt, "taskState")
        val _columnIndexOfVideoPath: Int = getColumnIndexOrThrow(_stmt, "videoPath")
        val _columnIndexOfVideoComxPath: Int = getColumnIndexOrThrow(_stmt, "videoComxPath")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfL: Int = getColumnIndexOrThrow(_stmt, "l")
        val _columnIndexOfT: Int = getColumnIndexOrThrow(_stmt, "t")
        val _columnIndexOfW: Int = getColumnIndexOrThrow(_stmt, "w")
        val _columnIndexOfH: Int = getColumnIndexOrThrow(_stmt, "h")
        val _result: MutableList<TaskItemBean> = mutableListOf()
        while (_stmt.step()) {
            // The values are passed by position, so their order must follow TaskItemBean's
            // parameter list.
            val _item = TaskItemBean(
                _stmt.getLong(_columnIndexOfId),
                _stmt.getLong(_columnIndexOfTaskType).toInt(),
                _stmt.getText(_columnIndexOfFmurl),
                _stmt.getText(_columnIndexOfVideoName),
                _stmt.getText(_columnIndexOfVideoSize),
                _stmt.getText(_columnIndexOfTaskTime),
                _stmt.getLong(_columnIndexOfVideoDuration),
                _stmt.getLong(_columnIndexOfTaskState).toInt(),
                _stmt.getText(_columnIndexOfVideoPath),
                _stmt.getText(_columnIndexOfVideoComxPath),
                _stmt.getText(_columnIndexOfUid)
            )
            // These four are set after construction, each narrowed from Long to Int.
            _item.progress = _stmt.getLong(_columnIndexOfL).toInt()
            _item.retryCount = _stmt.getLong(_columnIndexOfT).toInt()
            _item.uploadedBytes = _stmt.getLong(_columnIndexOfW).toInt()
            _item.errorCode = _stmt.getLong(_columnIndexOfH).toInt()
            _result.add(_item)
        }
        // Empty when the query matched nothing.
        return _result
    }
}

// The query sets each field by its column's name; the bean keeps it under its own name.
private var LibItemBean.fileVideoPath: String by LibItemBean::coverPath
/**
 * These are private top-level extensions, so the column-named properties exist only inside this
 * file.
 */
private var LibItemBean.fileTextPath: String by LibItemBean::previewPath
private var LibItemBean.fileAudioPath: String by LibItemBean::duration
/**
 * Delegating to position requires that property to be a mutable Long, because the delegate's type
 * must match the extension's.
 */
private var LibItemBean.videoDuration: Long by LibItemBean::position
private var LibItemBean.videoSize: String by LibItemBean::fileSize
private var LibItemBean.fileFormat: String by LibItemBean::remark
private var LibItemBean.videoFirstFrameImagePath: String by LibItemBean::subtitle
private var LibItemBean.orderId: String by LibItemBean::extra
