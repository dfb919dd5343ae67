/*
 * Adds no fields or methods to the shared base view model.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evvovia.aicartoon.base.BaseViewModel;

@StabilityInferred(parameters = 0)
public final class RmWaterActVM extends BaseViewModel {
}
