/*
 * Screen view model that owns one MgcInputPageVM, created with it, holding that page's content and
 * detection result.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evvovia.aicartoon.base.BaseViewModel;

@StabilityInferred(parameters = 0)
public final class MganWordActVM extends BaseViewModel {
    public final MgcInputPageVM inputPage = new MgcInputPageVM();
}
