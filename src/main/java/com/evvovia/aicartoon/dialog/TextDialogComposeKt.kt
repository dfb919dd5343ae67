/*
 * Shows a prompt dialog whose body TextDialogCardLambda draws from the given texts and callbacks.
 * The dialog stays visible while it is in composition. The default onDismiss does nothing, so
 * callers must remove it from composition themselves.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * 提示弹窗
 */
@Composable
fun TextDialogCompose(
    title: String = "温馨提示",
    content: String,
    confirmText: String = "确认",
    cancelText: String = "取消",
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    Dialog(onDismissRequest = onDismiss) {
        TextDialogCardLambda(title, content, onDismiss, onConfirm, cancelText, confirmText).run { Content() }
    }
}
