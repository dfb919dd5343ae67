package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import com.evvovia.aicartoon.base.BaseViewModel;

import kotlinx.coroutines.CoroutineScope;

@StabilityInferred(parameters = 0)
public final class LocalVideoListPageVM extends BaseViewModel {
    public t3.b job;
    public final ObservableField videoName = new ObservableField();

    public LocalVideoListPageVM() {
        new ObservableField(false);
    }

    /**
     * Runs on viewModelScope, so the work is cancelled when this ViewModel is cleared. Each call
     * starts a new coroutine.
     */
    public final void loadVideos() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        w5.e dispatcher = kotlinx.coroutines.k0_2.a;
        // The started job is not stored in the job field here.
        kotlinx.coroutines.z.w(viewModelScope, w5.d.a, null, new CoreEpisodeCallbacks(this, null), 2);
    }
}
