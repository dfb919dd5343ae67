/*
 * Constraint block that stacks an element under anchorRef, with its top 27dp below the anchor's
 * bottom; it sets no horizontal link.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBelowConstraint(
    private val anchorRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(anchorRef.bottom, margin = 27.dp)
    }
}
