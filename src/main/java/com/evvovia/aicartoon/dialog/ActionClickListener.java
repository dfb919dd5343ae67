/*
 * Click handler that closes one of several dialogs, or starts the storage-permission request for a
 * video screen, depending on an int type fixed at construction. The target must match the type,
 * because each branch casts it without a check.
 */
package com.evvovia.aicartoon.dialog;

import android.view.View;

import com.evvovia.aicartoon.base.BaseActivity;
import com.evvovia.aicartoon.ui.act.VideoFullAct;
import com.evvovia.aicartoon.util.MMKVUtil;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public ActionClickListener(Object target, int type){
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is not used. Case order does not affect matching: 1 still reaches
        // FILE_DEFAULT, and only values other than 0, 1 and 2 fall to default.
        switch (type){
            case DEFAULT_TYPE:
                AudioSSDialog dialog = (AudioSSDialog) target;
                dialog.dismiss();
                break;

            case SY_KNOWN_TYPE:
                TeachRmSyDialog rmSyDialog = (TeachRmSyDialog) target;
                rmSyDialog.dismiss();
                break;

            default:
                // Any type outside the three constants lands here, so target must be a
                // VideoFullAct or the cast throws ClassCastException.
                VideoFullAct act = (VideoFullAct) target;
                MMKVUtil.AppConfig.INSTANCE.putDalyShowWarnDialog();
                BaseActivity.Companion.requestStoragePermission(act);
                break;

            case FILE_DEFAULT:
                ExportFileDialog fileDialog = (ExportFileDialog) target;
                fileDialog.dismiss();
                break;

        }
    }

    public final static int DEFAULT_TYPE = 0;
    public final static int FILE_DEFAULT = 1;
    public final static int SY_KNOWN_TYPE = 2;
}
