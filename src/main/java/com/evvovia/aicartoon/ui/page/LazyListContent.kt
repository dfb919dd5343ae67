package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.lazy.LazyListScope

import com.evvovia.aicartoon.entry.AnmiListBackData
import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM

// mode 0 receives the LazyListScope and adds the items, any other mode receives a String and drops an entry
class LazyListContent(
    private val vm: AnmiWorkResultPageVM,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 callers must pass a LazyListScope; anything else throws
                // ClassCastException.
                val scope = arg as LazyListScope
                // Adds one lazy item per entry, taken from resultList as it stands when this runs.
                vm.resultList.forEachIndexed { index, animWorkBean ->
                    scope.item {
                        AnmiItem(animWorkBean as AnmiListBackData.Data, vm, index)
                    }
                }
            }

            else -> {
                vm.resultList.removeAt(vm.lastPageLoaded)
            }
        }
    }
}
