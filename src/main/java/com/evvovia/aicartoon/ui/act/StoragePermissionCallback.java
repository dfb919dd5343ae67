/*
 * Permission result handler for ReportAct. A denial shows a toast saying storage access is needed.
 * A grant opens the file picker with the activity's image request code.
 */
package com.evvovia.aicartoon.ui.act;

import com.blankj.utilcode.util.PermissionUtils;
import com.evvovia.aicartoon.ext.ToastUtils;
import com.evvovia.aicartoon.util.GeneralUtil;

public final class StoragePermissionCallback implements PermissionUtils.SimpleCallback {
    public final ReportAct activity;

    public StoragePermissionCallback(ReportAct reportAct) {
        this.activity = reportAct;
    }

    @Override  // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public final void onDenied() {
        ToastUtils.INSTANCE.showToast("您拒绝了存储权限，无法为您提供服务");
    }

    @Override  // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public final void onGranted() {
        // The picker result comes back to ReportAct under PICK_IMAGE_REQUEST_CODE.
        GeneralUtil.INSTANCE.openFileManager(this.activity, this.activity.PICK_IMAGE_REQUEST_CODE, 0);
    }
}
