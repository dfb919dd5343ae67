/*
 * Deletes the view model's selected job: removes the files named by its fileRealPath, duration,
 * previewPath and subtitle fields, deletes its database row, then reloads the list.
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM
import com.evvovia.aicartoon.util.GeneralUtil

suspend fun DeleteVideoEffect(vm: LocalVideoListPageVM) {
    vm.job?.let { libItem ->
        GeneralUtil.deleteWhenFileExist(libItem.fileRealPath)
        GeneralUtil.deleteWhenFileExist(vm.job?.duration)
        GeneralUtil.deleteWhenFileExist(vm.job?.previewPath)
        GeneralUtil.deleteWhenFileExist(vm.job?.subtitle)
        AppDataBase.getInstance().getDao().delete(vm.job!!)
        // Clearing the selection before reloading leaves nothing pointing at the deleted row.
        vm.job = null
        vm.loadVideos()
    }
}
