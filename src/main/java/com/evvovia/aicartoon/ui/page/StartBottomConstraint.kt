/*
 * Constraint block that pins an element's start to startRef's start and its bottom 8dp above
 * bottomRef's bottom.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Because it implements the function type, an instance can serve directly as a constrainAs block.
 */
class StartBottomConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startRef.start)
        constrainScope.bottom.linkTo(bottomRef.bottom, margin = 8.dp)
    }
}
