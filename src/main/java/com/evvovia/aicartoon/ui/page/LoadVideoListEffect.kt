/*
 * Suspending wrapper that reloads the local video list through the view model's loadVideos.
 */
package com.evvovia.aicartoon.ui.page

import com.evvovia.aicartoon.ui.vm.LocalVideoListPageVM

suspend fun LoadVideoListEffect(vm: LocalVideoListPageVM) {
    vm.loadVideos()
}
