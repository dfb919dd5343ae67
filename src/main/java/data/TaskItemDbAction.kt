/*
 * Packs one TaskItemBean write into a function of a connection. opCode 0 updates the row, 1
 * inserts it and returns the new row id, and any other value deletes it.
 */
package data

import androidx.sqlite.SQLiteConnection

class TaskItemDbAction(val dao: TaskDao, val item: TaskItemBean, val opCode: Int) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        return when (opCode) {
            // conn must be a SQLiteConnection, or the cast throws ClassCastException.
            0 -> return dao.taskItemUpdateAdapter.handle(conn as SQLiteConnection, item)
            1 -> return dao.taskItemInsertAdapter.insertAndReturnId(conn as SQLiteConnection, item)
            else -> return dao.taskItemDeleteAdapter.handle(conn as SQLiteConnection, item)
        }
    }
}
