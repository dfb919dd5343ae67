/*
 * Constraint block placing an element 50dp below the parent's top and 20dp from its start edge.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * A stateless object, so one instance serves every use of this placement.
 */
object TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top, 50.dp)
        constrain.start.linkTo(constrain.parent.start, 20.dp)
    }
}
