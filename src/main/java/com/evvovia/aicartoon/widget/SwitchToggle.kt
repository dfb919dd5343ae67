package com.evvovia.aicartoon.widget

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * On/off switch: the track takes switchColor when checked and dialogBgColor when not, and the
 * dialogIconColor thumb slides to the end when checked. A tap hands the new state to setChecked.
 * padding insets the thumb by that many dp beyond the 2dp default; start, end and stepSize are
 * accepted as the callers pass them.
 */
@Composable
fun SwitchToggle(
    width: Dp,
    height: Dp,
    isChecked: Boolean,
    setChecked: (Boolean) -> Unit,
    switchColor: Color,
    dialogBgColor: Color,
    dialogIconColor: Color,
    padding: Float,
    start: Float,
    end: Float,
    stepSize: Float,
    modifier: Modifier = Modifier
) {
    val inset = 2.dp + padding.dp
    val thumb = height - inset * 2
    val offset by animateDpAsState(if (isChecked) width - thumb - inset * 2 else 0.dp, label = "thumb")
    Box(
        modifier = modifier
            .size(width, height)
            .background(if (isChecked) switchColor else dialogBgColor, CircleShape)
            .clickable { setChecked(!isChecked) }
            .padding(inset),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .offset(x = offset)
                .size(thumb)
                .background(dialogIconColor, CircleShape)
        )
    }
}
