/*
 * Holds two integers and one object and routes each call's argument by the kind in a: kinds 0 and
 * 1 forward everything to static placement and paragraph helpers, and any other kind trims a
 * string and hands it to a stored callback.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import h5.ComposeLambda1
import u4.UnitValue

// Shared lambda class; the body that runs is chosen by [a].
class i0_2 : ComposeLambda1 {
    @JvmField
    val a: Int

    @JvmField
    val d: Any?

    @JvmField
    val b: Int

    @JvmField
    val c: Int

    constructor(maxLines: Int, ellipsis: Int, kind: Int, target: Any?) {
        a = kind
        d = target
        b = maxLines
        c = ellipsis
    }

    /**
     * Always builds the text-trimming kind, with the length limit in b, the newline flag in c and
     * the receiving callback in d.
     */
    constructor(scrollYState: Int, yoMappedY: Int, composableNode: ComposeLambda1) {
        a = 2
        b = scrollYState
        c = yoMappedY
        d = composableNode
    }

    override fun invoke(scope: Any?): Any? {
        return when (a) {
            0 -> {
                val target = d as Placeable
                val targetOffsetY = c
                val placementScope = scope as Placeable.PlacementScope
                ScrollNode.c(target, b, targetOffsetY, placementScope)
            }
            1 -> {
                val targetOffsetY = c
                val target = d as Path
                val paragraphInfo = scope as ParagraphInfo
                MultiParagraph.a(target, b, targetOffsetY, paragraphInfo)
            }
            else -> {
                val addSerialNoCallback = d as ComposeLambda1
                val char = scope as String
                val maxLength = b
                // Truncation takes priority over newline removal: with b = 5 and c = 1,
                // "ab\ncdefg" becomes "ab\ncd" and keeps its newline, while "a\nb" fits and
                // becomes "ab".
                val newText = if (char.length > maxLength) {
                    char.substring(0, maxLength)
                } else {
                    if (c == 1 && char.contains('\n')) {
                        char.replace("\n", "")
                    } else {
                        char
                    }
                }
                addSerialNoCallback.invoke(newText)
                UnitValue
            }
        }
    }
}
