/*
 * Composable shortcuts for images and spacers. Both image helpers pass a null content description
 * and ContentScale.FillBounds, so the picture is stretched to the caller's modifier bounds without
 * keeping its aspect ratio.
 */
package com.evvovia.aicartoon.ext

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

@Composable
fun FillAsyncImage(model: Any?, modifier: Modifier) {
    return AsyncImage(model = model, contentDescription = null, modifier = modifier, contentScale = ContentScale.FillBounds)
}

@Composable
fun FillImage(painter: Painter, modifier: Modifier) {
    return Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun HorizontalSpace(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

@Composable
fun VerticalSpace(modifier: Modifier = Modifier) {
    VerticalSpace(height = 4.dp, modifier = modifier)
}

/**
 * A null modifier falls back to a plain Modifier, so VerticalSpace(8.dp, null) still gives an 8 dp
 * spacer. The no-height overload above calls this one with 4 dp.
 */
@Composable
fun VerticalSpace(height: Dp, modifier: Modifier? = Modifier) {
    Spacer(modifier = (modifier ?: Modifier).height(height))
}
