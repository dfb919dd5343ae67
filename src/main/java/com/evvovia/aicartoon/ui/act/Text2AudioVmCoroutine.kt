/*
 * A suspend function of a coroutine scope that only calls the view model's loadFunctions; the
 * scope argument is unused.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ui.vm.Text2AudioActVM
import kotlinx.coroutines.CoroutineScope

class Text2AudioVmCoroutine(private val vm: Text2AudioActVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.loadFunctions()
    }
}
