/*
 * Holds the state that DialogTask and DialogHandler share for one loading dialog: the host
 * activity, the dialog created on first show and a main-looper handler for its timeout.
 */
package app.webview;

import android.app.Activity;
import android.os.Looper;

public final class LoadingDialog2 {
    public final Activity activity;
    public LoadingProgressDialog dialog;
    /**
     * Bound to the main looper, so timeout messages are dispatched there whichever thread built
     * this object.
     */
    public final DialogHandler handler = new DialogHandler(this, Looper.getMainLooper());
    public final String title;

    public LoadingDialog2(Activity activity2, String str) {
        this.activity = activity2;
        this.title = str;
    }
}
