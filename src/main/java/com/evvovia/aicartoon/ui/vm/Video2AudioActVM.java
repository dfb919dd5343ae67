/*
 * Observable state for a video-to-audio conversion screen: the paths and name default to empty
 * strings, and the converting and selected flags to false.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import com.evvovia.aicartoon.base.BaseViewModel;

@StabilityInferred(parameters = 0)
public final class Video2AudioActVM extends BaseViewModel {
    public final ObservableField videoPath = new ObservableField("");
    public final ObservableField audioPath = new ObservableField("");
    public final ObservableField outputPath = new ObservableField("");
    public final ObservableField converting = new ObservableField(false);
    public final ObservableField selected = new ObservableField(false);
    /**
     * The only field that starts null, so readers must handle a missing value before the first
     * update.
     */
    public final ObservableField progress = new ObservableField();
    public final ObservableField name = new ObservableField("");
    public final ObservableField path = new ObservableField("");

    public Video2AudioActVM() {
        new ObservableField("");
    }
}
