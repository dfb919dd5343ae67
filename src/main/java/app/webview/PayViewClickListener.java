/*
 * Handles clicks on the payment view's buttons, but only when the view has a callback set. The
 * clicked view is disabled at once, and ProgressUpdater task 10 is posted for it 256 ms later.
 * Then the action is chosen by comparing the view with the a_6 and c_3 members.
 */
package app.webview;

import android.view.View;

import runnables.ProgressUpdater;

public final class PayViewClickListener implements View.OnClickListener {
    public final com.alipay.sdk.m.c0.e payView;

    public PayViewClickListener(com.alipay.sdk.m.c0.e payView) {
        this.payView = payView;
    }

    @Override
    public final void onClick(View view) {
        PayViewCallback callback = this.payView.i;
        if (callback != null) {
            // A disabled view fires no further clicks, so repeated taps are ignored while the
            // delayed task is pending.
            view.setEnabled(false);
            com.alipay.sdk.m.c0.e.k.postDelayed(new ProgressUpdater(view, 10), 256);
            com.alipay.sdk.m.c0.e payView = this.payView;
            // The callback is cast to the container type, so a callback of any other type throws
            // ClassCastException; a view matching neither a_6 nor c_3 gets no action beyond being
            // disabled.
            if (view == payView.a_6) {
                com.alipay.sdk.m.c0.d container = (com.alipay.sdk.m.c0.d) callback;
                synchronized (container) {
                    container.i();
                }
            } else if (view == payView.c_3) {
                com.alipay.sdk.m.c0.d container2 = (com.alipay.sdk.m.c0.d) callback;
                synchronized (container2) {
                    // The refresh button is hidden while reloading; PayWebViewClient shows it
                    // again when the page finishes or fails.
                    payView.getWebView().reload();
                    payView.getRefreshButton().setVisibility(4);
                }
            }
        }
    }
}
