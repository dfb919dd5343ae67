/*
 * Keeps the audio files a screen shows in a Compose snapshot list, so composables reading it
 * recompose when entries are added or removed.
 */
package com.evvovia.aicartoon.ui.vm;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.evvovia.aicartoon.base.BaseViewModel;

@StabilityInferred(parameters = 0)
public final class AllAudiosFileActVM extends BaseViewModel {
    public final SnapshotStateList<com.evvovia.aicartoon.entry.MediaFile> audios = SnapshotStateKt.mutableStateListOf();
}
