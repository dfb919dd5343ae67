/*
 * Shows the one-day pass offer as a Compose dialog and reports the user's choice through two
 * callbacks. Taps outside are ignored, while a back press still calls onDismiss. The dialog closes
 * only when the caller stops composing it.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evvovia.aicartoon.R
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The expression body returns the Unit from Dialog; onDismissRequest and the close icon share the
 * same onDismiss.
 */
@Composable
fun OneDayPassDialogCui(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    Dialog(onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false
        )) {

        OneDayPassDialogContent(onConfirm = onConfirm, onDismiss = onDismiss)
    }

/**
 * The one-day pass picture confirms on tap; the round close icon below it dismisses.
 */
@Composable
fun OneDayPassDialogContent(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Centres the smaller close icon under the picture, whatever the picture's width.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(R.mipmap.dialog_one_day_pass), contentDescription = null,
            modifier = Modifier.clickable { onConfirm() }
        )
        Image(
            painter = painterResource(R.mipmap.close_round_x), contentDescription = null,
            modifier = Modifier.padding(top = 20.dp).size(30.dp).clickable { onDismiss() }
        )
    }
}
