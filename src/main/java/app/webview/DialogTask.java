/*
 * Shows or dismisses the dialog held by a LoadingDialog2, chosen by an action code, and is meant
 * to run on the UI thread. Showing creates the dialog on first use and schedules message 1 on the
 * shared handler ten seconds later, which comes back here as a dismiss. Dismissing removes that
 * pending message first, so a stale timeout does not fire after a later show.
 */
package app.webview;

import android.app.Dialog;

import android.util.Log;

public final class DialogTask implements Runnable {
    /**
     * 0 shows the dialog; any other value dismisses it.
     */
    public final int action;

    public final LoadingDialog2 loadingDialog;

    public DialogTask(LoadingDialog2 loadingDialog2, int action) {
        this.action = action;
        this.loadingDialog = loadingDialog2;
    }

    @Override
    public final void run() {
        int action = this.action;
        LoadingDialog2 loadingDialog2 = this.loadingDialog;
        switch (action) {
            case 0:
                // The dialog is built once and reused, and is made non-cancelable so the back key
                // cannot close it.
                if (loadingDialog2.dialog == null) {
                    loadingDialog2.dialog = new LoadingProgressDialog(loadingDialog2, loadingDialog2.activity);
                    loadingDialog2.dialog.setCancelable(false);
                }
                try {
                    if (!loadingDialog2.dialog.isShowing()) {
                        loadingDialog2.dialog.show();
                        // 10000 ms: if nothing dismisses the dialog first, DialogHandler dismisses
                        // it after 10 seconds.
                        loadingDialog2.handler.sendEmptyMessageDelayed(1, 10000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any exception from showing is logged and swallowed.
                    Log.w("DialogTask", e);
                    return;
                }
            default:
                Dialog dialog = loadingDialog2.dialog;
                // Dismissing a null or already hidden dialog does nothing.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        loadingDialog2.handler.removeMessages(1);
                        loadingDialog2.dialog.dismiss();
                        return;
                    } catch (Exception e) {
                        Log.w("DialogTask", e);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
