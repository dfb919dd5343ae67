/*
 * Wraps a Long and two objects into a one-argument callback with two bodies. Kind 0 forwards a
 * Rect, a g0_2, the Long and an optional ColorFilter to BorderModifierNode.c along with a
 * ContentDrawScope. Kind 1 forwards the Long, a FloatArray, an e0_2 and a d0_2 to MultiParagraph.b
 * along with a ParagraphInfo.
 */
package androidx.compose.foundation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import h5.ComposeLambda1
import java.io.Serializable
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.g0_2

// Shared lambda class; the body that runs is chosen by [a].
class q : ComposeLambda1 {
    /**
     * Kind selector fixed by the constructor used: the first constructor sets 1 and the second
     * sets 0, and any value other than 0 takes the MultiParagraph branch.
     */
    @JvmField
    val a: Int

    /**
     * The Long is used by both branches, as the first helper argument for kind 1 and the third for
     * kind 0.
     */
    @JvmField
    val b: Long

    @JvmField
    val c: Any?

    @JvmField
    val d: Serializable?

    @JvmField
    val e: Any?

    constructor(
        offset: Long,
        linePositions: FloatArray,
        height: e0_2,
        sizes: d0_2
    ) {
        a = 1
        b = offset
        c = linePositions
        d = height
        e = sizes
    }

    constructor(
        verticalTarget: Rect,
        brush: g0_2,
        verticalOffset: Long,
        colorFilter: ColorFilter?
    ) {
        a = 0
        c = verticalTarget
        d = brush
        b = verticalOffset
        e = colorFilter
    }

    override fun invoke(scope: Any?): Any {
        return when (a) {
            0 -> {
                val verticalTarget = c as Rect
                val brush = d as g0_2
                val colorFilter = e as ColorFilter?
                BorderModifierNode.c(
                    verticalTarget,
                    brush,
                    b,
                    colorFilter,
                    scope as ContentDrawScope
                )
            }
            else -> {
                val textWithNoGaps = c as FloatArray
                val areaIndex = d as e0_2
                val lineIndex = e as d0_2
                MultiParagraph.b(
                    b,
                    textWithNoGaps,
                    areaIndex,
                    lineIndex,
                    scope as ParagraphInfo
                )
            }
        }
    }
}
