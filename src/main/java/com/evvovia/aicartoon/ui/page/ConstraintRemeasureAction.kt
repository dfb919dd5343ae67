/*
 * Flips a boolean state and marks the inline constraint set dirty, so anything that read the state
 * measures again and rebuilds from the set.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Toggle the state to request a new measure pass.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
