/*
 * Handles a text dialog's cancel and confirm buttons on RmMaskedVideoAct, with the behaviour
 * chosen by mode. In mode 1, cancel closes the activity and confirm opens TaskListAct on page 0.
 * In any other mode, cancel does nothing and confirm opens TaskListAct on the page derived from
 * the view model's mode.
 */
package com.evvovia.aicartoon.ui.act;

import android.content.Context;
import android.content.Intent;

import com.evvovia.aicartoon.dialog.TextDialogListener;
import com.evvovia.aicartoon.widget.WidgetMarkerC;

public final class TaskListNavigator implements WidgetMarkerC, TextDialogListener {
    public final int mode;
    public final RmMaskedVideoAct activity;

    public TaskListNavigator(RmMaskedVideoAct rmMaskedVideoAct, int mode) {
        this.mode = mode;
        this.activity = rmMaskedVideoAct;
    }

    private final void noOp() {}

    @Override  // com.evvovia.aicartoon.dialog.TextDialogListener
    public void onCancel() {
        switch (this.mode) {
            case 1:
                this.activity.finish();
                return;
            default:
                return;
        }
    }

    @Override  // com.evvovia.aicartoon.dialog.TextDialogListener
    public void onConfirm() {
        switch (this.mode) {
            case 1:
                Context context = this.activity;
                Intent intent2 = new Intent(context, TaskListAct.class);
                intent2.putExtra("DEFAULT_PAGE", 0);
                context.startActivity(intent2);
                return;
            default:
                RmMaskedVideoAct rmMaskedVideoAct = this.activity;
                Intent intent = new Intent(rmMaskedVideoAct, TaskListAct.class);
                // The page is the view model's mode minus one. For example, mode 2 opens page 1,
                // and mode 0 would pass -1.
                intent.putExtra("DEFAULT_PAGE", rmMaskedVideoAct.getVm().mode - 1);
                rmMaskedVideoAct.startActivity(intent);
                return;
        }
    }
}
