/*
 * Intercepts link navigation in the WebView, loads the requested URL itself and reports the
 * request as handled.
 */
package com.evvovia.aicartoon.ui.page

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        view?.loadUrl(request.url.toString())

        return true
    }
}
