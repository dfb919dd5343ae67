/*
 * Saves the current audio-to-word result into the local Room database as a suspend function of a
 * coroutine scope, then posts a refresh event so listeners can reload.
 */
package com.evvovia.aicartoon.ui.act

import androidx.room.util.performSuspending
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.db.AppDataBase
import com.evvovia.aicartoon.ui.vm.Audio2WordActVM
import kotlinx.coroutines.CoroutineScope
import data.LibItemBean
import data.LibItemDbAction

class Audio2WordSaveCoroutine(
    private val act: com.evvovia.aicartoon.ui.act.Audio2WordAct
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item =
            (act.vm as Audio2WordActVM).result.get() as LibItemBean?
        val dao = AppDataBase.getInstance()
            .getDao()
        // The flags mark the LibItemDbAction as a write inside a transaction; item!! throws
        // NullPointerException when the view model result is unset.
        performSuspending(
            dao.db,
            false,
            true,
            LibItemDbAction(dao, item!!, 0)
        )
        BaseActivity.postEvent(RefreshEvent())
    }
}
