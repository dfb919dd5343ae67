package com.evvovia.aicartoon.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Outside taps are ignored, but back press still calls onDismiss.
 */
@Composable
fun OneDayPassDialogCui(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    Dialog(onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false
        )) {

        OneDayPassDialogContent(onConfirm = onConfirm, onDismiss = onDismiss)
    }
