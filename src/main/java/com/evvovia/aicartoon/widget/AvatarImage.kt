package com.evvovia.aicartoon.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

/**
 * Loads url into the modifier's bounds; errImg shows while loading and when the load fails.
 */
@Composable
fun AvatarImage(
    url: String?,
    errImg: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(errImg),
        error = painterResource(errImg),
        contentScale = contentScale
    )
}
