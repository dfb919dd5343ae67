/*
 * Holds a full-screen video page's title, starting as a download label, and a save folder read
 * from GeneralUtil's DCIM path when the view model is built.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import com.evvovia.aicartoon.base.BaseViewModel;
import com.evvovia.aicartoon.util.GeneralUtil;

@StabilityInferred(parameters = 0)
public final class VideoFullActVM extends BaseViewModel {

    public final ObservableField title = new ObservableField("下载视频");
    public final String saveDir = GeneralUtil.INSTANCE.getDCIMPath();
}
