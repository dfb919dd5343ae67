/*
 * Full-width instruction dialog from dialog_rm_sy. Its tvIKnown button has an ActionClickListener
 * with SY_KNOWN_TYPE, which dismisses the dialog, and its cbNoMoreShow check box reports changes
 * to a NoSyDialogCheckListener.
 */
package com.evvovia.aicartoon.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.CheckBox;

import androidx.compose.runtime.internal.StabilityInferred;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.base.BaseDialog;

@StabilityInferred(parameters = 0)
public final class TeachRmSyDialog extends BaseDialog {

    public TeachRmSyDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rm_sy;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width in pixels from ScreenUtils, written into the window's current attributes.
            window.getAttributes().width = ScreenUtils.getScreenWidth();
        }
        setCancelable(true); // 允许返回键取消
    }

    @Override
    public void initData() {
        // Assumes both views exist in the layout; a missing one gives null here and a
        // NullPointerException on the next call.
        findViewById(R.id.tvIKnown).setOnClickListener(new ActionClickListener(this, ActionClickListener.SY_KNOWN_TYPE));

        CheckBox checkBox = findViewById(R.id.cbNoMoreShow);
        checkBox.setOnCheckedChangeListener(new NoSyDialogCheckListener());
    }

}
