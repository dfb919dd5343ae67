package com.evvovia.aicartoon.util

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Changes the constraints of a ConstraintLayout's children: begin() copies the current ones, the
 * calls chain, and commit() applies them to the layout.
 */
class ConstraintSetUtil(private val layout: ConstraintLayout) {

    fun begin(): Builder = Builder(ConstraintSet().apply { clone(layout) })

    inner class Builder(private val set: ConstraintSet) {
        fun Bottom_toTopOf(viewId: Int, anchorId: Int): Builder = apply {
            set.connect(viewId, ConstraintSet.BOTTOM, anchorId, ConstraintSet.TOP)
        }

        fun Start_toEndof(viewId: Int, anchorId: Int): Builder = apply {
            set.connect(viewId, ConstraintSet.START, anchorId, ConstraintSet.END)
        }

        fun clear(viewId: Int): Builder = apply { set.clear(viewId) }

        fun commit() = set.applyTo(layout)
    }
}
