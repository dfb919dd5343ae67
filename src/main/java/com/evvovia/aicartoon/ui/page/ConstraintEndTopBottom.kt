/*
 * Constraint block that pins an element 25dp from the parent's end and links its top and bottom to
 * the given reference, centering it vertically against that element.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintEndTopBottom(private val imageRefs: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.end.linkTo(constrain.parent.end, 25.dp)
        constrain.top.linkTo(imageRefs.top)
        constrain.bottom.linkTo(imageRefs.bottom)
    }
}
