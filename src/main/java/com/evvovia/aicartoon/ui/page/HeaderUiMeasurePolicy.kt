/*
 * Measure policy that hands sizing and placement to a constraint-layout measurer. Children are
 * measured into a placeables map made fresh for each pass, the layout takes the size the measurer
 * reports, and placement reuses that same map. Reading two boolean states during measure ties this
 * pass to their changes.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class HeaderUiMeasurePolicy(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureTrigger: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()

        // Reading the value, even though it goes unused, subscribes this measure pass, so flipping
        // the state (as ConstraintRemeasureAction does) triggers a new measure.
        remeasureRequesterState.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            257
        )
        remeasureTrigger.value  // Read to subscribe to changes
        return layout(size.width, size.height) {
            measurer.performLayout(this, measurables, placeables)
        }
    }
}
