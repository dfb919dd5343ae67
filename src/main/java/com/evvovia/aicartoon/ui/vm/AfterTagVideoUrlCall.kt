/*
 * Suspends on apiService.getAfterTagVideoUrl with url and the view model's stage.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun AfterTagVideoUrlCall(
    url: String,
    vm: RmVideoTagVM,
) = apiService.getAfterTagVideoUrl(url, vm.stage)
