/*
 * Handles the result of a PermissionUtils request: a grant is forwarded to the activity's
 * onPermissionGranted, while a denial only shows a fixed toast and calls nothing on the activity.
 */
package com.evvovia.aicartoon.base;

import com.blankj.utilcode.util.PermissionUtils;
import com.evvovia.aicartoon.ext.ToastUtils;

public final class PermissionGrantCallback implements PermissionUtils.SimpleCallback {

    public final BaseActivity activity;

    public PermissionGrantCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onGranted() {
        activity.onPermissionGranted();
    }

    @Override
    public final void onDenied() {
        ToastUtils.INSTANCE.showToast("您拒绝了权限要求，无法为您提供服务");
    }
}
