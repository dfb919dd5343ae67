/*
 * WebViewClient for the payment page that logs page-load events, routes navigation by URL scheme,
 * hands SSL errors to a UI task and serves cached local files in place of network requests. Most
 * callbacks lock the view's h object and cast it to the container type, so they serialize with
 * other code holding that lock. Interception uses the LocalWebPayHolder manager instead: a URL
 * whose part before the query maps to a file under the manager's root directory is answered from
 * disk, with a MIME type taken from the file extension.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import app.common.StatRecorder;
import biz.BizContext;
import helpers.UrlHelper;
import kotlin.collections.j0_2;
import localpay.LocalWebPayHolder;
import localpay.LocalWebPayManager;
import logging.Logger;
import tasks.UiTask;

public final class PayWebViewClient extends WebViewClient {
    public final com.alipay.sdk.m.c0.e payView;

    public PayWebViewClient(com.alipay.sdk.m.c0.e payView) {
        this.payView = payView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        com.alipay.sdk.m.c0.e payView = this.payView;
        Object obj = payView.h;
        synchronized (obj) {
            com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) obj;
            // Logs an h5ldd event whose value joins elapsed realtime and the formatted URL with a
            // pipe, e.g. 123456|<url>; the refresh button then becomes visible.
            j0_2.d(container.g, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|" + UrlHelper.formatUrl(url));
            container.j();
            payView.getRefreshButton().setVisibility(0);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Object obj = this.payView.h;
        synchronized (obj) {
            com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) obj;
            // Same value format under h5ld, recorded when a load starts.
            j0_2.d(container.g, "biz", "h5ld", SystemClock.elapsedRealtime() + "|" + UrlHelper.formatUrl(url));
            // Empty URLs and URLs ending in .apk skip the container's j().
            if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                container.j();
            }
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        com.alipay.sdk.m.c0.e payView = this.payView;
        Object obj = payView.h;
        synchronized (obj) {
            com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) obj;
            // Sets the container's h field to true and logs the code and URL, e.g.
            // onReceivedError:-2|<url>, then shows the refresh button so the page can be reloaded.
            container.h = true;
            j0_2.j(container.g, "net", "webError", "onReceivedError:" + errorCode + "|" + failingUrl);
            payView.getRefreshButton().setVisibility(0);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Object obj = this.payView.h;
        synchronized (obj) {
            com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) obj;
            Activity activity = container.a_6;
            if (activity != null) {
                j0_2.j(container.g, "net", "SSLError", "2-" + sslError);
                // UiTask action 3 gets the activity and the SslErrorHandler; SslErrorClickListener
                // later uses these to cancel the load and finish the activity.
                activity.runOnUiThread(new UiTask(container, 3, activity, sslErrorHandler));
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse webResourceResponse = null;
        LocalWebPayManager manager = LocalWebPayHolder.instance;
        // Interception only happens when the manager reports ready; returning null lets the
        // WebView load from the network.
        if (manager.isReady()) {
            String localPath;
            if (manager.isReady()) {
                // the query string is not part of the lookup key
                String key;
                int indexOf;
                if (!TextUtils.isEmpty(url) && (indexOf = url.indexOf(63)) != -1) {
                    key = url.substring(0, indexOf);
                } else {
                    key = url;
                }
                // A key missing from fileMap, or mapped to an empty name, gives an empty path,
                // which skips interception.
                if (!TextUtils.isEmpty((String) manager.fileMap.get(key))) {
                    // Joins rootDir and the mapped name, e.g. /data/x and pay.js give
                    // /data/x/pay.js.
                    localPath = manager.rootDir + "/" + (String) manager.fileMap.get(key);
                } else {
                    Logger.log("LocalWebPayManager", "getLocalFilePath get null, url：" + url);
                    localPath = "";
                }
            } else {
                localPath = "";
            }
            Logger.log("LocalWebPayManager", "getLocalFilePath result:" + localPath);
            if (!TextUtils.isEmpty(localPath)) {
                File file = new File(localPath);
                // A mapped file that is missing on disk also falls through to the network.
                if (file.exists()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // The text after the last dot picks the MIME type, e.g. css gives
                        // text/css; an unknown extension gives null.
                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(localPath.substring(localPath.lastIndexOf(".") + 1));
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Allow-Origin * lets pages from any origin read the local file as a
                        // cross-origin resource.
                        hashMap.put("Access-Control-Allow-Origin", "*");
                        webResourceResponse = new WebResourceResponse(mimeTypeFromExtension, "UTF-8", fileInputStream);
                        webResourceResponse.setResponseHeaders(hashMap);
                    } catch (Throwable th) {
                        // Any failure opening the file is logged and leaves the response null, so
                        // the request goes to the network.
                        Logger.logException(th);
                    }
                }
            }
            if (webResourceResponse != null) {
                Logger.log("mspl", "shouldInterceptRequest return not null, url=" + url);
            }
        }
        return webResourceResponse;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Object obj = this.payView.h;
        synchronized (obj) {
            com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) obj;
            // Empty URLs get the default handling; every non-empty URL is consumed by returning
            // true, even with no activity or when UrlHelper.handleUrl has already dealt with it.
            if (!TextUtils.isEmpty(url)) {
                Activity activity = container.a_6;
                if (activity != null && !UrlHelper.handleUrl(activity, url, container.g)) {
                    if (url.startsWith("alipayjsbridge://")) {
                        container.f(url.substring(17));
                    } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                        container.d(false);
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        // http and https navigations go to the container's j field instead of
                        // being loaded by this WebView.
                        container.j.b(url);
                    } else {
                        // Any other scheme goes to an external app through a VIEW intent; on
                        // failure, such as no matching activity, a biz error with the exception's
                        // simple name and stack trace is recorded if a BizContext exists.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            activity.startActivity(intent);
                        } catch (Throwable th) {
                            BizContext bizContext = container.g;
                            if (bizContext != null) {
                                bizContext.statRecorder.recordError("biz", th.getClass().getSimpleName(), StatRecorder.stackTraceOf(th));
                            }
                        }
                    }
                }
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
