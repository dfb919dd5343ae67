/*
 * A dialog listener that starts a runtime permission request when the user confirms; cancelling
 * does nothing. On each confirm the stored list becomes a String array, and the outcome goes to a
 * PermissionGrantCallback for the same activity.
 */
package com.evvovia.aicartoon.base;

import com.blankj.utilcode.util.PermissionUtils;
import com.evvovia.aicartoon.dialog.TextDialogListener;

import java.util.ArrayList;
import java.util.Arrays;

public final class PermissionRequester implements TextDialogListener {

    public final ArrayList permissions;

    public final BaseActivity activity;


    public PermissionRequester(ArrayList arrayList, BaseActivity baseActivity) {
        this.permissions = arrayList;
        this.activity = baseActivity;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {

        String[] empty = new String[0];
        // toArray with an empty array allocates a new String array of the list's size.
        String[] array = (String[])permissions.toArray(empty);
        PermissionUtils.permission(
                Arrays.copyOf(array, array.length)
        )
                .callback(new PermissionGrantCallback(activity))
                .request();
    }
}
