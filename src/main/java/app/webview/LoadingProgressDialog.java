package app.webview;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The dialog LoadingDialog2 shows while a page loads: a spinner beside the loading dialog's title.
 */
public final class LoadingProgressDialog extends Dialog {
    public LoadingProgressDialog(LoadingDialog2 loadingDialog2, Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new ProgressBar(activity));
        TextView title = new TextView(activity);
        title.setText(loadingDialog2.title);
        layout.addView(title);
        setContentView(layout);
    }
}
