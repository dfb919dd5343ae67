/*
 * Singleton Placeable whose placeAt does nothing, so placing it draws nothing. Every
 * alignment-line query returns Unspecified.
 */
package com.lt.compose_views.util

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset

internal class NotPlace private constructor() : Placeable() {
    companion object {
        /**
         * Shared instance; the private constructor allows no other.
         */
        val value = NotPlace()
    }

    override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified
    override fun placeAt(
        position: IntOffset,
        zIndex: Float,
        layerBlock: (GraphicsLayerScope.() -> Unit)?
    ) {
    }
}
