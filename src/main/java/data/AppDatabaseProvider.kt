/*
 * Creates the Room database named "Table_LibItem" on the first call and caches it in
 * AppDataBase.instance, so later calls return that same object. @Synchronized serializes calls
 * made on the same provider.
 */
package data

import androidx.room.Room
import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.db.AppDataBase

class AppDatabaseProvider {

    // Builds the database once and keeps it in AppDataBase.instance
    @Synchronized
    fun openDatabase(application: App): AppDataBase {
        return AppDataBase.instance ?: Room.databaseBuilder(application.applicationContext, AppDataBase::class.java, name = "Table_LibItem")
            .build()
            .apply {
                AppDataBase.instance = this
            }
    }

    companion object {
        /**
         * The getter runs on every access. It calls openDatabase on AppDataBase.converters with
         * App.instance, so after the first build it returns the cached database.
         */
        @JvmStatic
        val database: AppDataBase
            get() = AppDataBase.converters.openDatabase(App.instance)
    }
}
