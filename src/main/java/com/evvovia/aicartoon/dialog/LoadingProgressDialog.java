/*
 * Progress dialog from dialog_loading_progress that shows a percentage and a task description.
 * initData looks up the two text views, and updateProgress, showParsingState and send then write
 * into them. Each of them checks for null, so a call made before initData skips that view. The
 * percentage view is hidden by a negative progress or by showParsingState, and only updateProgress
 * with a progress of 0 or more shows it again.
 */
package com.evvovia.aicartoon.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.base.BaseDialog;

@StabilityInferred(parameters = 0)
public final class LoadingProgressDialog extends BaseDialog {
    /**
     * Null until initData assigns them.
     */
    public TextView tvProgress, tvFuncDes;

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading_progress;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setCancelable(true); // 允许返回键取消
    }

    @Override
    public void initData() {
        tvFuncDes = findViewById(R.id.tvFuncDes);
        tvProgress = findViewById(R.id.tvProgress);
    }

    public void updateProgress(int progress, String funcDes) {
        // A negative value hides the percentage but is still formatted, so -1 writes "-1%" into
        // the hidden view, while 42 shows "42%".
        if (progress < 0) {
            if (tvProgress != null) tvProgress.setVisibility(View.GONE);
        } else {
            if (tvProgress != null) tvProgress.setVisibility(View.VISIBLE);
        }

        if (tvProgress != null) tvProgress.setText(progress + "%");
        if (tvFuncDes != null) tvFuncDes.setText(funcDes);

    }

    /**
     * Shows "正在解析视频" as the description and hides the percentage view before showing.
     */
    public void showParsingState() {
        if (tvFuncDes != null) {
            tvFuncDes.setText("正在解析视频");
        }
        if (tvProgress != null) {
            tvProgress.setVisibility(View.GONE);
        }
        show();
    }

    /** Shows progress text (e.g. "2/5") and the task description. */
    public void send(String progress, String funcDes) {
        // Visibility is left unchanged, so after showParsingState this text stays hidden until
        // updateProgress shows it again.
        if (tvProgress != null) tvProgress.setText(progress);
        if (tvFuncDes != null) tvFuncDes.setText(funcDes);
    }
}
