/*
 * Shows a full-screen page on a dark background, with a title bar above an embedded web view; the
 * web view's state and its load on creation both use the first url passed in.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kevinnzou.web.WebView
import com.kevinnzou.web.rememberWebViewState
import com.evvovia.aicartoon.R

@Composable
fun WebPage(title: String, url: String) {
    // remember has no key, so a later call with a different url keeps showing the first one.
    val currentUrl = remember { url }
    val state = rememberWebViewState(url = currentUrl)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_0E1B29)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(title = title, onBack = {
            ResourceProviderLambda(3).invoke()
        })

        // Coming after the title bar in the column, fillMaxSize with the 25dp top padding lets the
        // web view take the remaining height.
        WebView(
            state = state, modifier = Modifier
                .padding(top = 25.dp)
                .fillMaxSize(), onCreated = { it.loadUrl(currentUrl) }
        )
    }
}
