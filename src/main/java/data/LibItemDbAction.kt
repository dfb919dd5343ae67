/*
 * Packs one LibItemBean write into a function of a connection. opCode 0 updates the row, 1 inserts
 * it and returns the new row id, and any other value deletes it.
 */
package data

import androidx.sqlite.SQLiteConnection

class LibItemDbAction(val dao: TaskDao, val libItem: LibItemBean, val opCode: Int) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        return when (opCode) {
            // conn must be a SQLiteConnection, or the cast throws ClassCastException.
            0 -> return dao.libItemUpdateAdapter.handle(conn as SQLiteConnection, libItem)
            1 -> return dao.libItemInsertAdapter.insertAndReturnId(conn as SQLiteConnection, libItem)
            else -> return dao.libItemDeleteAdapter.handle(conn as SQLiteConnection, libItem)
        }
    }
}
