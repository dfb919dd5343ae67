/*
 * Shows the text held by a TypewriterText controller as rendered Markdown, with table support, in
 * a classic TextView hosted inside Compose. On entering composition it starts the controller's
 * typeOut(). Each time the update block runs, it renders the current displayedText.value into the
 * view.
 */
package com.evvovia.aicartoon.widget

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin

@Composable
fun TextPrinterCui(controller: TypewriterText){
    val context = LocalContext.current

    // The Markwon instance is remembered, so building it and adding its table plugin happen once,
    // not on every recomposition.
    val markwonBuilder = remember {
        Markwon.builder(context)
            .usePlugin(TablePlugin.create(context))
            .build()
    }
    // The constant key runs typeOut() once when this enters composition; recompositions do not
    // restart it.
    LaunchedEffect("initFuncsState") {
        controller.typeOut()
    }
    AndroidView(
        factory={
            TextView(it).apply {
                // Detected link patterns in the rendered text become clickable spans, because
                // LinkMovementMethod is what delivers taps to them.
                autoLinkMask = Linkify.ALL
                movementMethod = LinkMovementMethod.getInstance()
                setTextIsSelectable(true)

            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            markwonBuilder.setMarkdown(
                it,
                controller.displayedText.value
            )
        }
    )
}
