/*
 * Reads all rows from the database DAO and reverses them in place so the last returned row comes
 * first, then replaces vm.videoList with them on the main thread.
 */
package com.evvovia.aicartoon.ui.vm

import data.AppDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

class CoreEpisodeCallbacks(private val vm: LocalVideoListPageVM) {
    suspend fun run() {
        val all = AppDatabaseProvider.database.getDao().getAll()
        if (all != null) {
            Collections.reverse(all)
        }
        withContext(Dispatchers.Main) {
            vm.videoList.apply {
                clear()
                addAll(all)
            }
        }
    }
}
