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
    // Outside taps are ignored, but a back press still calls onDismiss, as the cancel button does,
    // so the caller cannot tell the two apart.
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
