/*
 * Loading dialog built from the dialog_loading layout. initViews centres the window, turns off the
 * dimming behind it and keeps it cancelable by the back key, and initData has nothing to load.
 */
package com.evvovia.aicartoon.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.base.BaseDialog;

@StabilityInferred(parameters = 0)
public final class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0f); // 移除默认的背景变暗效果
        }
        setCancelable(true); // 允许返回键取消
    }

    @Override
    public void initData() {
    }
}
