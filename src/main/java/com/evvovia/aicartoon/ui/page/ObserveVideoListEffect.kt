package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.evvovia.aicartoon.ext.collectAsFlow
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM
import database.VideoItem

private suspend fun ObserveVideoListEffect(
    vm: LocalVideoListPageVM, videoTransList: SnapshotStateList<VideoItem>
) {
    // Every delivered batch is appended with addAll. This function never clears the list.
    vm.videoName.collectAsFlow(videoTransList::addAll)
}
