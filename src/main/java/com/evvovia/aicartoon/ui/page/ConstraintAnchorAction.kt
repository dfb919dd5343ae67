/*
 * Places a composable 30 dp in from the reference's start edge and centres it vertically by
 * linking both its top and its bottom to the reference.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintAnchorAction(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(reference.start, margin = 30.dp)
        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
    }

}
