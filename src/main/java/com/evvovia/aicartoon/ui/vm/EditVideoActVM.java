/*
 * View model for a video-editing screen; it extends the shared base view model and exposes no
 * fields or methods of its own.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.PathUtils;
import com.evvovia.aicartoon.base.BaseViewModel;

import java.util.LinkedHashMap;

@StabilityInferred(parameters = 0)
public final class EditVideoActVM extends BaseViewModel {
    public EditVideoActVM() {
        new ObservableField(1);
        new MutableLiveData();
        PathUtils.getExternalAppCachePath();
        new LinkedHashMap();
    }
}
