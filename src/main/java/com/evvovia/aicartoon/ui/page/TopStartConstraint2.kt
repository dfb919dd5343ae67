/*
 * Constraint block that puts an element beside anchorRef: its top sits 8dp below the anchor's top
 * and its start 12dp past the anchor's end.
 */
package com.evvovia.aicartoon.ui.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class TopStartConstraint2(private val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(anchorRef.top, margin = 8.dp)
        constrainScope.start.linkTo(anchorRef.end, margin = 12.dp)
    }
}
