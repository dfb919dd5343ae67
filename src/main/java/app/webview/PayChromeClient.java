/*
 * WebChromeClient for the payment view that passes page prompts, load progress and titles on to
 * the view and its container. Prompt and title callbacks lock the view's g object, which they also
 * cast to the container type, so they serialize with other code holding that lock.
 */
package app.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import runnables.ProgressUpdater;

public final class PayChromeClient extends WebChromeClient {
    public final com.alipay.sdk.m.c0.e payView;

    public PayChromeClient(com.alipay.sdk.m.c0.e payView) {
        this.payView = payView;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        Object obj = this.payView.g;
        synchronized (obj) {
            com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) obj;
            // Only a prompt that begins with <head> and contains sdk_result_code: starts
            // ProgressUpdater task 9 on the container's activity thread; every prompt is cancelled
            // either way.
            if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                container.a_6.runOnUiThread(new ProgressUpdater(container, 9));
            }
            jsPromptResult.cancel();
        }
        // Returning true tells the WebView the prompt was handled, so no native prompt dialog
        // appears.
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        com.alipay.sdk.m.c0.e payView = this.payView;
        // With the view's f.b off, the progress bar is GONE; with it on, progress above 90 makes
        // it INVISIBLE, e.g. 95 hides it, and 90 or less makes it VISIBLE again and sets the
        // value.
        if (payView.f.b) {
            if (progress > 90) {
                payView.d.setVisibility(4);
                return;
            }
            if (payView.d.getVisibility() == 4) {
                payView.d.setVisibility(0);
            }
            payView.d.setProgress(progress);
            return;
        }
        payView.d.setVisibility(8);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        com.alipay.sdk.m.c0.e payView = this.payView;
        Object obj = payView.g;
        synchronized (obj) {
            com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) obj;
            // Titles that start with http, or that the current URL ends with, are skipped so an
            // address does not show as the title; e.g. title pay.html for a URL ending in
            // /pay.html is ignored.
            if (!title.startsWith("http") && !payView.getUrl().endsWith(title)) {
                container.j.getTitle().setText(title);
            }
        }
    }
}
