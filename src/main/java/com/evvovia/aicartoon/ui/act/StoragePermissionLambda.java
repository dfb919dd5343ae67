/*
 * Runs two steps of the storage permission flow for picking an image on ReportAct. They share a
 * permission list and a flag that controls a permission prompt. Mode 0 fills the list and opens
 * the picker if access is already granted; otherwise it sets the flag to show the prompt. Mode 1
 * clears the flag and requests the permissions in the list. Mode 1 relies on mode 0 having filled
 * the list first: with an empty list it would request nothing.
 */
package com.evvovia.aicartoon.ui.act;

import android.Manifest;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.blankj.utilcode.util.PermissionUtils;
import com.evvovia.aicartoon.util.GeneralUtil;

import java.util.Arrays;

import kotlin.Unit;

public final class StoragePermissionLambda implements kotlin.jvm.functions.Function0<Unit> {
    public final int mode;
    public final MutableState permissionState;
    public final SnapshotStateList permissions;
    public final ReportAct activity;

    /**
     * Mode 1 constructor, used for the request step.
     */
    public StoragePermissionLambda(MutableState mutableState, SnapshotStateList snapshotStateList, ReportAct reportAct) {
        this.mode = 1;
        this.permissionState = mutableState;
        this.permissions = snapshotStateList;
        this.activity = reportAct;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        ReportAct reportAct = this.activity;
        SnapshotStateList snapshotStateList = this.permissions;
        MutableState mutableState = this.permissionState;
        switch (this.mode) {
            case 0: {
                // The list is cleared first so repeated clicks do not pile up duplicate entries.
                snapshotStateList.clear();
                // On API 33 (TIRAMISU) and above, image reads need READ_MEDIA_IMAGES. Older
                // versions use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    snapshotStateList.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    snapshotStateList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                String[] permissionArray = (String[])snapshotStateList.toArray(new String[0]);
                if (PermissionUtils.isGranted(Arrays.copyOf(permissionArray, permissionArray.length))) {
                    GeneralUtil.INSTANCE.openFileManager(reportAct, reportAct.PICK_IMAGE_REQUEST_CODE, 0);
                } else {
                    // Sets the flag so the prompt is shown instead of the system request going out
                    // straight away.
                    mutableState.setValue(Boolean.TRUE);
                }
                return unit;
            }
            default: {
                // The prompt is hidden before the system request is made.
                mutableState.setValue(Boolean.FALSE);
                String[] array = (String[])snapshotStateList.toArray(new String[0]);
                PermissionUtils.permission(Arrays.copyOf(array, array.length)).callback(new StoragePermissionCallback(reportAct)).request();
                return unit;
            }
        }
    }

    /**
     * Mode 0 constructor, used for the check step.
     */
    public StoragePermissionLambda(SnapshotStateList snapshotStateList, ReportAct reportAct, MutableState mutableState) {
        this.mode = 0;
        this.permissions = snapshotStateList;
        this.activity = reportAct;
        this.permissionState = mutableState;
    }
}
