/*
 * Shows a modal text dialog. TextDialogCui puts TextDialogCardLambda inside a Compose Dialog, and
 * showTextDialog maps left/right naming onto cancel/confirm. Nothing here hides the dialog after a
 * button press; it stays on screen for as long as the caller keeps composing it.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**

 * 文本提示框
 */
@Composable
fun TextDialogCui(
    title: String = "温馨提示",
    cancelText: String = "取消",
    confirmText: String = "确认",
    content: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside never dismisses the dialog. A back press still calls onDismiss through
    // onDismissRequest, because dismissOnBackPress keeps its default of true.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false,
        ),
    ) {
        TextDialogCardLambda(
            title = title,
            content = content,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            cancelText = cancelText,
            confirmText = confirmText,
        ).run {
            Content()
        }
    }
}

/**
 * Text dialog with a left (cancel) and a right (confirm) button; both are left to the actions to
 * close it.
 */
@Composable
fun showTextDialog(
    title: String = "温馨提示",
    leftText: String = "取消",
    text: String,
    rightText: String = "确认",
    rightAction: () -> Unit,
    leftAction: () -> Unit = {},
) {
    // leftAction defaults to an empty lambda, so unless the caller passes one, both the cancel
    // button and back do nothing.
    TextDialogCui(title = title, cancelText = leftText, confirmText = rightText, content = text, onConfirm = rightAction, onDismiss = leftAction)
}
