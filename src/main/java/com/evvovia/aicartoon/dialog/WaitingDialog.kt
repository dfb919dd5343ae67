/*
 * Shows a modal waiting dialog whose spinner angle comes from an infinite transition running 0 to
 * 360 once per second. The State object itself, not its value, is passed to WaitingDialogBody
 * along with the controler and onDismiss, so this function never reads the animating value.
 * Whether an outside tap dismisses the dialog is taken from the controler on each composition.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evvovia.aicartoon.entry.WaitingDialogControler

/**
 * 等待框
 */
@Composable
fun WaitingDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    controler: WaitingDialogControler?,
) {

    val infiniteTransition = rememberInfiniteTransition(label = "rotate")

    // With linear easing and Restart, the value climbs from 0 to 360 in 1000 ms and then jumps
    // back to 0. As a rotation that is the same angle, so the spin looks continuous.
    val angle: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "angle"
    )

    // If the controler, or its cancelTouchOut, is null, the value falls back to false, and outside
    // taps do not dismiss the dialog.
    val touchOut = controler?.cancelTouchOut?.value ?: false

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = touchOut,
        ),
    ) {
        WaitingDialogBody(controler, angle, onDismiss).run {
            Content()
        }
    }
}
