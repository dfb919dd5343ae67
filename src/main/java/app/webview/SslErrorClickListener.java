/*
 * Button handler for the SSL error dialog raised through UiTask: it cancels the pending
 * SslErrorHandler, which stops the page load, logs an SSLDenied event, updates a static field and
 * finishes the activity.
 */
package app.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.collections.j0_2;
import tasks.UiTask;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final UiTask handler;

    public SslErrorClickListener(UiTask task) {
        this.handler = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((SslErrorHandler) this.handler.errorHandler).cancel();
        // The casts rely on UiTask holding the container and activity that
        // PayWebViewClient.onReceivedSslError passed in.
        j0_2.j(((com.alipay.sdk.m.c0.d) this.handler.container).g, "net", "SSLDenied", "2");
        com.bumptech.glide.f_2.b_3 = com.bumptech.glide.f_2.a();
        ((Activity) this.handler.activity).finish();
    }
}
