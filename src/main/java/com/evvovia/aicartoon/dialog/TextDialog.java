/*
 * Confirm/cancel text dialog from dialog_text. Callers set contentText, confirmText, cancelText
 * and callback, usually through showDialog. initData copies the texts into the views and attaches
 * a TextDialogClickListener to each button, and that listener runs the callback and then
 * dismisses. The window is the screen width less 40 dp.
 */
package com.evvovia.aicartoon.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evvovia.aicartoon.R;
import com.evvovia.aicartoon.base.BaseDialog;

@StabilityInferred(parameters = 0)
public final class TextDialog extends BaseDialog {

    public TextDialog(Context context) {
        super(context);
    }

    /**
     * Defaults used when showDialog is not called. They reach the views only in initData, so
     * changes made after it runs are not shown.
     */
    public String confirmText = "确定";
    public String cancelText = "取消";
    public String contentText = "温馨提示";

    /**
     * Read at click time; if it is null, the buttons only dismiss.
     */
    public TextDialogListener callback;
    public TextView tvConfirm,tvCancel, tvContent;
    public View viewBg;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_text;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // For example, a 1080 px screen at density 3 gives 1080 - 120 = 960 px.
            window.getAttributes().width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        }
    }

    @Override
    public void initData() {
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        viewBg = findViewById(R.id.view_bg);
        if (tvContent != null) {
            tvContent.setText(contentText);
        }

        if (tvConfirm != null) {
            tvConfirm.setText(confirmText);
        }

        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }

        // Each button's listener carries defaultType or cancelType, and the listener treats every
        // value other than defaultType as cancel.
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new TextDialogClickListener(this, defaultType));
        }

        if(tvCancel != null){
            tvCancel.setOnClickListener(new TextDialogClickListener(this, cancelType));
        }
    }

    public static void showDialog(TextDialog dialog, String content, String cancel, TextDialogListener listener,
                                  int i) {
        // Bit 2 of i forces the confirm label to "确定", otherwise it is "去看看"; bit 4 replaces the
        // cancel argument with "取消". So i = 6 gives both defaults, and i = 0 gives "去看看" with the
        // cancel text passed in.
        boolean o2 = ( i& 2 ) != 0;
        String confirm = o2?"确定":"去看看";
        boolean o3 = ( i & 4 ) != 0;
        cancel = o3?"取消":cancel;

        dialog.contentText = content;
        dialog.confirmText = confirm;
        dialog.cancelText = cancel;
        dialog.callback = listener;
        dialog.show();
    }

    /**
     * Mutable statics that the click listener compares against, so changing defaultType at run
     * time changes which button counts as confirm.
     */
    public static int defaultType = 0;
    public static int cancelType = 1;

}
