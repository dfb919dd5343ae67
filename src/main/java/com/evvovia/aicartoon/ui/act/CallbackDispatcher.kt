/*
 * Maps a fixed integer type to one callback body, so one (Any) -> Any function object can serve as
 * a keyboard action, an integer passthrough, an error handler, a video view factory or releaser,
 * or a screen launcher. The type is set at construction. Each invoke casts arg to the class its
 * branch expects, and it throws ClassCastException if the caller passes anything else.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.text.KeyboardActionScope
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.widget.ExoVideoView

// Shared callback bodies for several screens, picked by type.
class CallbackDispatcher(@JvmField val type: Int) : (Any) -> Any {
    /**
     * Branches that end in Unit still return Unit as Any. Types 1, 2, 7 and 12 return the Int they
     * were given unchanged, so with type 1, invoke(3) returns 3.
     */
    override fun invoke(arg: Any): Any = when (type){
        // The keyboard-action branches only return Unit, so they add no behaviour of their own on
        // a key press.
        0 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        1 -> {
            val value = arg as Int
            value
        }
        2 -> {
            val value = arg as Int
            value
        }
        3 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        4 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        5 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        6 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        7 -> {
            val value = arg as Int
            value
        }
        8 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        9 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        10 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        11 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        12 -> {
            val value = arg as Int
            value
        }
        13 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        14 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        // Types 15, 24 and 27, and any type outside 0 to 28, accept an AppException and drop it
        // without any user feedback.
        15 -> { val e = arg as AppException; Unit }
        // Returns a new ExoVideoView built on the given Context. Types 17 and 23 take such a view
        // and call releasePlayers on it.
        16 -> { val it = arg as Context; ExoVideoView(it) }
        17 -> { val videoView = arg as ExoVideoView; videoView.releasePlayers(); Unit }
        18 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        19 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        20 -> {
            val parentId = arg as String
            // The Intent is built on the activity that ActivityUtils reports as top, not on a
            // Context from the caller. parentId is passed as the MGC_RESULT extra.
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), MgcResultAct::class.java).putExtra("MGC_RESULT", parentId))
            Unit
        }
        21 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        22 -> {
            val scope: KeyboardActionScope = arg as KeyboardActionScope
            Unit
        }
        23 -> { val videoView = arg as ExoVideoView; videoView.releasePlayers(); Unit }
        24 -> { val e = arg as AppException; Unit }
        // Types 25, 26 and 28 show the exception's errorMsg as a toast and then return Unit.
        25 -> { val e = arg as AppException; ToastUtils.showToast(e.errorMsg); Unit }
        26 -> { val e = arg as AppException; ToastUtils.showToast(e.errorMsg); Unit }
        27 -> { val e = arg as AppException; Unit }
        28 -> { val e = arg as AppException; ToastUtils.showToast(e.errorMsg); Unit }
        else -> { val e = arg as AppException; Unit }
    }
}
