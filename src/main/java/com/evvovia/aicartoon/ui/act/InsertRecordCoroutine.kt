/*
 * Inserts the LibItemBean held in the view model's progress field through the database DAO, then
 * posts a RefreshEvent. If progress is null, the !! throws before anything is inserted.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.ui.vm.Video2AudioActVM
import data.LibItemBean

suspend fun insertRecordCoroutine(act: Video2AudioAct) {
    val record = (act.vm as Video2AudioActVM).progress.get() as LibItemBean?
    val dao = AppDataBase.getInstance().getDao()
    dao.insertLib(record!!)
    BaseActivity.postEvent(RefreshEvent())
}
