/*
 * Main-looper handler that answers any message by posting a dismiss task for its loading dialog
 * onto the activity's UI thread.
 */
package app.webview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DialogHandler extends Handler {
    public final LoadingDialog2 loadingDialog;

    public DialogHandler(LoadingDialog2 loadingDialog2, Looper looper) {
        super(looper);
        this.loadingDialog = loadingDialog2;
    }

    @Override
    public final void dispatchMessage(Message message) {
        LoadingDialog2 loadingDialog2 = this.loadingDialog;
        Activity activity = loadingDialog2.activity;
        if (activity != null) {
            activity.runOnUiThread(new DialogTask(loadingDialog2, 1));
        }
    }
}
