/*
 * Button handler for TextDialog. The defaultType branch calls onConfirm and any other type calls
 * onCancel, and then the dialog is dismissed in both cases, even when no callback is set.
 */
package com.evvovia.aicartoon.dialog;

import android.view.View;

public final class TextDialogClickListener implements View.OnClickListener {
    public final int type;

    public final TextDialog dialog;

    public TextDialogClickListener(TextDialog dialog, int type){
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TextDialogListener listener;
        if(type == TextDialog.defaultType){
            // The callback is read on each click rather than at construction, so one assigned
            // after initData is still used; it runs before dismiss.
            listener = dialog.callback;
            if(listener != null) listener.onConfirm();
            dialog.dismiss();
        }

        else {
            listener = dialog.callback;
            if(listener != null) listener.onCancel();
            dialog.dismiss();
        }
    }
}
