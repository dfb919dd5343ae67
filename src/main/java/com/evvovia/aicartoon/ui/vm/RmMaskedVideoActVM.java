/*
 * Adds one mutable int mode, starting at 1, to the base view model.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evvovia.aicartoon.base.BaseViewModel;

@StabilityInferred(parameters = 0)
public final class RmMaskedVideoActVM extends BaseViewModel {
    public int mode = 1;
}
