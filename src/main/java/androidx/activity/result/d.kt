/*
 * Collects stateless static helpers, each bundling a short, fixed sequence of calls. The calls end
 * Compose composer groups and nodes, apply node updates through Updater, and record inspector
 * properties. Others do arithmetic, fold values into hash codes, or build strings from prefixes,
 * values and separators. Each helper works only on its arguments and returns the builder, string,
 * flag or value its callers continue with.
 */
package androidx.activity.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp

import kotlin.jvm.internal.Intrinsics

abstract class d {
    companion object {
        @JvmStatic
        fun A(composer: Composer): Boolean {
            // Groups must close in the reverse order of opening, so the replace group opened
            // inside the node ends before the node; the returned trace flag lets the caller decide
            // whether tracing work follows.
            composer.endReplaceGroup()
            composer.endNode()
            return isTraceInProgress()
        }

        @JvmStatic
        fun B(composer: Composer, i: Int, function: (Composer, Int) -> Unit): Boolean {
            // The content lambda runs before the node is closed, so whatever it emits lands inside
            // that node.
            function.invoke(composer, i)
            composer.endNode()
            return isTraceInProgress()
        }

        /**
         * For example, C(2, 3, 1, 4) = (6 + 1) × 4 = 28.
         */
        @JvmStatic
        fun C(f: Float, f2: Float, f3: Float, f4: Float): Float =
            (f * f2 + f3) * f4

        @JvmStatic
        fun D(
            f: Float,
            valueElementSequence: ValueElementSequence,
            name: String,
            inspectorInfo: InspectorInfo
        ): ValueElementSequence {
            // The float is recorded under name as a Dp, and the inspector's property sequence is
            // returned, which need not be the sequence just written to.
            valueElementSequence.set(name, Dp(f))
            return inspectorInfo.properties
        }

        @JvmStatic
        fun a(d: Double, d2: Double, d3: Double): Double =
            Math.sin(d) * d2 + d3

        @JvmStatic
        fun b(f: Float, f2: Float, f3: Float, f4: Float): Float =
            (f - f2) * f3 + f4

        @JvmStatic
        fun c(f: Float, i: Int, i2: Int): Int =
            (f.hashCode() + i) * i2

        @JvmStatic
        fun d(i: Int, i2: Int, z: Boolean): Int =
            (z.hashCode() + i) * i2

        @JvmStatic
        fun e(j: Long, i: Int, i2: Int): Int =
            (Color(j.toULong()).hashCode() + i) * i2

        @JvmStatic
        fun f(
            f: Float,
            valueElementSequence: ValueElementSequence,
            name: String,
            inspectorInfo: InspectorInfo
        ): ValueElementSequence {
            // Same as D, but the float is stored as is, without wrapping it in Dp.
            valueElementSequence.set(name, f)
            return inspectorInfo.properties
        }

        @JvmStatic
        fun g(
            z: Boolean,
            valueElementSequence: ValueElementSequence,
            name: String,
            inspectorInfo: InspectorInfo
        ): ValueElementSequence {
            valueElementSequence.set(name, z)
            return inspectorInfo.properties
        }

        @JvmStatic
        fun h(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            integer: Int?,
            composer2: Composer
        ): ComposeUiNode.(Modifier) -> Unit {
            // integer!! throws when it is null. Updater.init applies the composite key hash only
            // while the node is being inserted, whereas reconcile applies its block on every pass.
            Updater<ComposeUiNode>(composer).init(integer!!, companion.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer2).reconcile(companion.ApplyOnDeactivatedNodeAssertion)
            return companion.SetModifier
        }

        @JvmStatic
        fun <T> i(list: List<T>, i: Int): T {
            // Counts from the end: i = 1 returns the last element, and i = 0 or i greater than the
            // size is out of bounds.
            return list.get(list.size - i)
        }

        @JvmStatic
        fun j(c: Char, str: String, sb: StringBuilder): String {
            sb.append(c)
            val result = sb.toString()
            // str is the expression text used in the message if the not-null check fails.
            Intrinsics.checkNotNullExpressionValue(result, str)
            return result
        }

        @JvmStatic
        fun k(i: Int, str: String): String {
            // For example, k(5, "id=") gives "id=5".
            return StringBuilder(str).append(i).toString()
        }

        @JvmStatic
        fun l(str: String, i: Int, c: Char): String {
            // For example, l("x", 3, ';') gives "x3;".
            return StringBuilder(str).append(i).append(c).toString()
        }

        @JvmStatic
        fun m(sb: StringBuilder, f: Float, c: Char): String {
            // m, n and o change the caller's builder in place and return its whole contents so
            // far, not only the appended part.
            sb.append(f)
            sb.append(c)
            return sb.toString()
        }

        @JvmStatic
        fun n(sb: StringBuilder, i: Int, c: Char): String {
            sb.append(i)
            sb.append(c)
            return sb.toString()
        }

        @JvmStatic
        fun o(sb: StringBuilder, z: Boolean, c: Char): String {
            sb.append(z)
            sb.append(c)
            return sb.toString()
        }

        @JvmStatic
        fun p(i: Int, i2: Int, str: String, str2: String, str3: String): StringBuilder {
            // For example, p(2, 3, "(", ",", ")") gives a builder holding "(2,3)", returned
            // unfinished so callers can keep appending.
            return StringBuilder(str).append(i).append(str2).append(i2).append(str3)
        }

        @JvmStatic
        fun q(i: Int, str: String, str2: String): StringBuilder {
            return StringBuilder(str).append(i).append(str2)
        }

        @JvmStatic
        fun r(charSequence: CharSequence?, str: String, c: Function1<*, *>?, str2: String, charSequence2: CharSequence?): StringBuilder {
            // str and str2 are the parameter names used in the failure messages. The builder
            // starts with charSequence2, or with "null" when that is null; s and t follow the same
            // pattern.
            Intrinsics.checkNotNullParameter(charSequence, str)
            Intrinsics.checkNotNullParameter(c, str2)
            return StringBuilder().append(charSequence2)
        }

        @JvmStatic
        fun s(charSequence: CharSequence?, str: String, e: Function2<*, *, *>?, str2: String, charSequence2: CharSequence?): StringBuilder {
            Intrinsics.checkNotNullParameter(charSequence, str)
            Intrinsics.checkNotNullParameter(e, str2)
            return StringBuilder().append(charSequence2)
        }

        @JvmStatic
        fun t(
            charSequence: CharSequence?, str: String, charSequence2: CharSequence?, str2: String, charSequence3: CharSequence?
        ): StringBuilder {
            Intrinsics.checkNotNullParameter(charSequence, str)
            Intrinsics.checkNotNullParameter(charSequence2, str2)
            return StringBuilder().append(charSequence3)
        }

        @JvmStatic
        fun u(str: String, str2: String, str3: String): StringBuilder {
            return StringBuilder(str).append(str2).append(str3)
        }

        @JvmStatic
        fun v(i: Int, i2: Int, c: (Int) -> Unit) {
            // The sum is passed to the callback, and an overflowing sum wraps around as Int
            // addition does.
            c.invoke(i + i2)
        }

        @JvmStatic
        fun w(drawContext: DrawContext, j: Long) {
            // The restore pairs with an earlier canvas save made by the caller; the new size is
            // the packed Size value in j.
            drawContext.canvas.restore()
            drawContext.size = Size(j)
        }

        @JvmStatic
        fun x(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            measurePolicy: MeasurePolicy,
            composer2: Composer,
            compositionLocalMap: CompositionLocalMap
        ) {
            // The measure policy is set through one composer and the resolved composition locals
            // through the other.
            Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(compositionLocalMap, companion.SetResolvedCompositionLocals)
        }

        @JvmStatic
        fun y(sb: StringBuilder, str: String, f: Float) {
            // Appends the Dp's text form first, then the suffix str.
            sb.append(Dp(f).toString())
            sb.append(str)
        }

        @JvmStatic
        fun z(sb: StringBuilder, str: String, j: Long) {
            // Appends the Color's text form first, then the suffix str.
            sb.append(Color(j.toULong()).toString())
            sb.append(str)
        }
    }
}
