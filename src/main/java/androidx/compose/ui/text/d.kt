/*
 * Packs many small two-argument functions into one class, with the branch picked by an integer
 * selector fixed at construction. Selectors 0 to 15 hand a SaverScope and a text value to a
 * per-type save call, and 16 builds a fixed image. The remaining branches are folds over
 * PlayProgressChangeListener elements. Every branch casts its arguments unchecked, so a mismatched
 * type throws ClassCastException.
 */
package androidx.compose.ui.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp

import com.evvovia.aicartoon.R

import functions.ComposableFunction

import kotlinx.coroutines.ThreadContextElement

import threading.ThreadState

import coroutines.ContextKey
import coroutines.CoroutineContext
import coroutines.CoroutineContexts
import coroutines.CombinedContext
import coroutines.PlayProgressChangeListener
import coroutines.SeekBarListener

/**
 * Any selector above 25, and any negative one, falls through to the context-merging else branch.
 */
class d(
    val selector: Int
) : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        0 -> (p1 as SaverScope).a0(p2 as Locale)
        1 -> (p1 as SaverScope).l(p2 as LineHeightStyle)
        2 -> (p1 as SaverScope).O(p2 as LineHeightStyle.Alignment)
        3 -> (p1 as SaverScope).R(p2 as LineHeightStyle.Trim)
        4 -> (p1 as SaverScope).V(p2 as LineHeightStyle.Mode)
        5 -> (p1 as SaverScope).r(p2 as VerbatimTtsAnnotation)
        6 -> (p1 as SaverScope).e0(p2 as ParagraphStyle)
        7 -> (p1 as SaverScope).H(p2 as UrlAnnotation)
        8 -> (p1 as SaverScope).j(p2 as SpanStyle)
        9 -> (p1 as SaverScope).s(p2 as TextLinkStyles)
        10 -> (p1 as SaverScope).d(p2 as PlatformParagraphStyle)
        11 -> (p1 as SaverScope).i(p2 as EmojiSupportMatch)
        12 -> (p1 as SaverScope).g(p2 as LineBreak)
        13 -> (p1 as SaverScope).e(p2 as TextMotion)
        14 -> (p1 as SaverScope).c(p2 as TextMotion.Linearity)
        15 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
        16 -> Image(painter = painterResource(R.mipmap.arr_left_white), contentDescription = null, modifier = Modifier.size(16.dp, 16.dp))
        17 -> p1 as Boolean
        18 -> (p1 as CoroutineContext).plus(p2 as PlayProgressChangeListener)
        19 -> (p1 as CoroutineContext).plus(p2 as PlayProgressChangeListener)
        20 -> p1 == p2
        21 -> (p1 as Int) + 1
        // Counts thread-context elements, so a count of 2 becomes 3, while a null or non-Int count
        // is read as 1 and gives 2. A count of 0 returns the element itself, and any other element
        // leaves p1 unchanged.
        22 -> (p2 as PlayProgressChangeListener).let {
            if (it is ThreadContextElement<*>) {
                ((p1 as? Int) ?: 1).let { previousSize ->
                    if (previousSize == 0) it else previousSize + 1
                }
            } else {
                p1
            }
        }

        // Once p1 holds an element it is kept as is; otherwise the current element is returned
        // only when it is a ThreadContextElement, else null.
        23 -> ((p1 as ThreadContextElement<*>?) ?: p2 as PlayProgressChangeListener) as? ThreadContextElement<*>
        24 -> (p1 as ThreadState).also { ctx ->
            (p2 as PlayProgressChangeListener).let {
                if (it is ThreadContextElement<*>) {
                    val oldValue = it.updateThreadContext(ctx.context)
                    // The old value and the element share one slot because index advances only on
                    // the second write; both arrays need room for every element folded in.
                    ctx.values[ctx.index] = oldValue
                    ctx.elements[ctx.index++] = it
                }
            }
        }
        25 -> (p1 as String).let {
            // An empty accumulator gives just the element's text, so elements A then B join as "A,
            // B" with no leading separator.
            if (it.isEmpty()) (p2 as PlayProgressChangeListener).toString() else "$it, ${p2 as PlayProgressChangeListener}"
        }
        else -> (p1 as CoroutineContext).let { acc ->
            val element = p2 as PlayProgressChangeListener
            element.let { el ->
                val minusKey = acc.minusKey(el.key)
                // Removing the element's key first lets a later element replace an earlier one
                // with the same key.
                if (minusKey == CoroutineContexts) el as CoroutineContext
                else {
                    val interceptor = minusKey[ContextKey] as SeekBarListener?
                    if (interceptor == null) CombinedContext(el, minusKey)
                    else {
                        // An entry found under ContextKey is pulled out and passed first to
                        // CombinedContext, so it stays outermost however many elements are added.
                        val left = minusKey.minusKey(ContextKey)
                        if (left == CoroutineContexts) CombinedContext(interceptor, el as CoroutineContext)
                        else CombinedContext(interceptor, CombinedContext(el, left))
                    }
                }
            }
        }
    }
}
