/*
 * Hands every WebView download to whatever app answers an ACTION_VIEW intent for the URL, instead
 * of downloading inside the WebView.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class ExternalDownloadListener implements DownloadListener {
    public final Context context;

    public ExternalDownloadListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Any failure, such as no activity able to open the URI, is caught and ignored, so the
        // download then does nothing.
        try {
            Uri parse = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
