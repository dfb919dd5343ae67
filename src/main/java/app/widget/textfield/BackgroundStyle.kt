/*
 * Pairs a fill colour with a rounded corner shape for a text field background.
 */
package app.widget.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color

data class BackgroundStyle(val color: Color, val shape: RoundedCornerShape)
