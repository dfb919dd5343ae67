/*
 * Restart lambda for two Compose text dialogs. When invoked with a Composer, it calls one
 * composable again with the title, subtitle, content, hint and two callbacks it captured. Type 0
 * picks TextDialogCompose and any other value picks showTextDialog, and both get the same
 * arguments.
 */
package com.evvovia.aicartoon.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeAction implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String title;
    public final String subtitle;
    public final String content;
    public final String hint;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;

    /**
     * Change-flag bits from the first call; bit 0 is set before they are passed on.
     */
    public final int changed;

    /**
     * A second group of flags, passed through unchanged.
     */
    public final int changedExtra;

    public final int type;

    public RecomposeAction(String title, String subtitle, String content, String hint, kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm, kotlin.jvm.functions.Function0<kotlin.Unit> onCancel, int changed, int changedExtra, int type){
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
                // arg1 must be a Composer or the cast throws.
                Composer composer = (Composer) arg1;
                // ORing with 1 sets the lowest bit, so changed 6 becomes 7 before
                // updateChangedFlags adjusts it; the type 0 branch computes this the same way.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextDialogCuiKt.showTextDialog(title, subtitle, content, hint, onConfirm, onCancel, composer, updateChangedFlags, changedExtra);
                break;
            }

            case TYPE_DEFAULT:{
                Composer composer = (Composer) arg1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextDialogComposeKtKt.TextDialogCompose(title, subtitle, content, hint, onConfirm, onCancel, composer, updateChangedFlags, changedExtra);
                break;
            }
        }
        // arg2 is ignored, and the result is always Unit.
        return kotlin.Unit.INSTANCE;
    }

    private final static int TYPE_DEFAULT = 0;
}
