/*
 * Holds a local video list page's state (a snapshot list of LibItemBean items, one selected job
 * item and an observable video name) and starts loading work in the background.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import com.evvovia.aicartoon.base.BaseViewModel;

import data.LibItemBean;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@StabilityInferred(parameters = 0)
public final class LocalVideoListPageVM extends BaseViewModel {
    public LibItemBean job;
    /**
     * Snapshot list, so Compose readers recompose when it changes.
     */
    public final SnapshotStateList<LibItemBean> videoList = SnapshotStateKt.mutableStateListOf();
    public final ObservableField videoName = new ObservableField();

    public LocalVideoListPageVM() {
        new ObservableField(false);
    }

    public final void loadVideos() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Launched on the IO dispatcher inside the view model's scope, so the work stays off the
        // main thread and is cancelled when the view model is cleared; the call returns at once.
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new CoreEpisodeCallbacks(this).run(cont));
    }
}
