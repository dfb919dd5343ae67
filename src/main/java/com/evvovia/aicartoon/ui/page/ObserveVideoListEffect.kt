package com.evvovia.aicartoon.ui.page

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshotFlow
import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM
import data.LibItemBean

suspend fun ObserveVideoListEffect(
    vm: LocalVideoListPageVM, videoTransList: SnapshotStateList<LibItemBean>
) {
    // Every reload of the view model's list replaces the rows shown.
    snapshotFlow { vm.videoList.toList() }.collect { videoTransList.clear(); videoTransList.addAll(it) }
}
