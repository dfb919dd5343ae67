package com.evvovia.aicartoon.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that re-invokes the dialog composable with the captured arguments. Type 0 calls
 * TextDialogCompose, and any other type calls showTextDialog.
 */
public final class RecomposeAction implements h5.e {
    public final String title;
    public final String subtitle;
    public final String content;
    public final String hint;
    public final h5.a_2 onConfirm;
    public final h5.a_2 onCancel;

    public final int changed;

    public final int changedExtra;

    public final int type;

    public RecomposeAction(String title, String subtitle, String content, String hint, h5.a_2 onConfirm, h5.a_2 onCancel, int changed, int changedExtra, int type){
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.hint = hint;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public Object invoke(Object arg1, Object arg2){
        switch (type){
            default:{
                Composer composer = (Composer) arg1;
                // Setting bit 1 in changed forces the restarted call to run. changedExtra is
                // passed through unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DialogKt.showTextDialog(title, subtitle, content, hint, onConfirm, onCancel, composer, updateChangedFlags, changedExtra);
                break;
            }

            case TYPE_DEFAULT:{
                Composer composer = (Composer) arg1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextDialogComposeKt.TextDialogCompose(title, subtitle, content, hint, onConfirm, onCancel, composer, updateChangedFlags, changedExtra);
                break;
            }
        }
        // arg2 is ignored, and the result is always u4.y_2.a.
        return u4.y_2.a;
    }

    private final static int TYPE_DEFAULT = 0;
}
