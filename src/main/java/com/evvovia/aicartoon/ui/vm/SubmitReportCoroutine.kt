/*
 * Submits a report built from the view model's current selections plus uploaded images.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService
import okhttp3.MultipartBody

internal suspend fun submitReportCoroutine(
    vm: ReportVM,
    imageParts: kotlin.collections.List<MultipartBody.Part>,
) = run {
    // Values are read when the call runs, so later edits are not sent.
    val selectedReason = vm.selectedReason.value
    val description = vm.extraDescription.value
    apiService.report(
        selectedReason,
        description,
        imageParts
    )
}
