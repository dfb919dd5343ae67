/*
 * Room database over the LibItemBean and TaskItemBean tables that exposes TaskDao. Opening and
 * holding the database is handed to an AppDatabaseProvider.
 */
package com.evvovia.aicartoon.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evvovia.aicartoon.App;
import data.AppDatabaseProvider;
import data.LibItemBean;
import data.TaskDao;
import data.TaskItemBean;

@StabilityInferred(parameters = 0)
@Database(entities = {LibItemBean.class, TaskItemBean.class}, version = 1, exportSchema = true)
public abstract class AppDataBase extends RoomDatabase {

    public static final AppDatabaseProvider converters = new AppDatabaseProvider();
    // Not read or written in this class.
    public static AppDataBase instance;
    public abstract TaskDao getDao();

    public static void init(App app) {
        converters.openDatabase(app);
    }

    // Returns AppDatabaseProvider.getDatabase() rather than the instance field, after init has
    // passed the application to openDatabase.
    public static AppDataBase getInstance() {
        return AppDatabaseProvider.getDatabase();
    }

}
