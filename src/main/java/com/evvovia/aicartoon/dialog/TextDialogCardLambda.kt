/*
 * Wraps TextDialogCardBody in a transparent, full-width Card inset 20.dp on each side, so the only
 * visible surface is the body's own white rounded Column. The Card's content lambda provides the
 * ColumnScope that the body's Content extension needs. Every recomposition builds a new body
 * instance, passing the arguments through unchanged.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TextDialogCardLambda(
    private val title: String,
    private val content: String,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val cancelText: String,
    private val confirmText: String,
) {

    @Composable
    fun Content() {


        // The content colour is transparent as well, so only children that set their own colour
        // stay visible; every Text in the body does set one.
        Card(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            colors = CardColors(
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = Color.Transparent,
            )
        ) {

            // run makes the new body the receiver while the Card's ColumnScope stays in scope, so
            // Content resolves to the body's ColumnScope extension.
            TextDialogCardBody(
                title = title,
                content = content,
                onConfirm = onConfirm,
                onDismiss = onDismiss,
                cancelText = cancelText,
                confirmText = confirmText
            ).run {
                Content()
            }
        }
    }
}
