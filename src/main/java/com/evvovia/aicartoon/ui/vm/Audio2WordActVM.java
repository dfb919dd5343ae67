/*
 * Holds observable state for an audio-to-text screen: a loading flag that starts false, plus
 * result, word, text, source and target fields for data binding.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import com.evvovia.aicartoon.base.BaseViewModel;

@StabilityInferred(parameters = 0)
public final class Audio2WordActVM extends BaseViewModel {

    /**
     * Starts as null, unlike the string fields below, which start empty.
     */
    public final ObservableField result = new ObservableField();
    public final ObservableField loading = new ObservableField(false);
    public final ObservableField word = new ObservableField("");
    public final ObservableField text = new ObservableField("");
    public final ObservableField source = new ObservableField("");
    public final ObservableField target = new ObservableField("");
}
