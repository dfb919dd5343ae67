/*
 * Holds one object and a kind, and on each call casts the stored object and the argument to the
 * types of the chosen branch, then forwards both to a static helper for clickable, marquee,
 * tooltip, border or scroll code. The object in b stays the same across calls, so one instance
 * serves repeated invocations with different arguments.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import h5.ComposeLambda1
import kotlin.jvm.internal.c0_2

// Shared lambda class; the body that runs is chosen by [a].
class w_2 : ComposeLambda1 {
    /**
     * Kind selector; 0 to 5 have their own branch and any other value is treated as a scroll
     * delta.
     */
    @JvmField
    val a: Int

    /**
     * The one stored object, whose expected type changes with the kind; a mismatch throws
     * ClassCastException when invoke casts it.
     */
    @JvmField
    val b: Any?

    constructor(owner: Any?, kind: Int) {
        a = kind
        b = owner
    }

    override fun invoke(scope: Any?): Any {
        return when (a) {
            0 -> {
                val pressPosition = scope as Offset
                val clickableNode = b as ClickableNode
                `ClickableNode$createPointerInputNodeIfNeeded$1`.a(clickableNode, pressPosition)
            }
            1 -> {
                val drawState = b as ContentDrawScope
                val brush = scope as DrawScope
                MarqueeModifierNode.b(drawState, brush)
            }
            2 -> {
                val placeable = b as Placeable
                val requiredTextWidth = scope as Placeable.PlacementScope
                MarqueeModifierNode.a(placeable, requiredTextWidth)
            }
            3 -> {
                val disposableEffectScope = scope as DisposableEffectScope
                val state = b as BasicTooltipState
                BasicTooltipKt.a(state, disposableEffectScope)
            }
            4 -> {
                val cacheDrawScope = scope as CacheDrawScope
                val drawScope = b as BorderModifierNode
                BorderModifierNode.b(drawScope, cacheDrawScope)
            }
            5 -> {
                val node = scope as TraversableNode
                val tabRows = b as c0_2
                ClickableKt.a(tabRows, node)
            }
            else -> {
                // The argument must be a boxed Float here; any other type, or null, throws at this
                // cast before ScrollState.e runs.
                val delta = scope as Float
                val scrollState = b as ScrollState
                ScrollState.e(scrollState, delta)
            }
        }
    }
}
