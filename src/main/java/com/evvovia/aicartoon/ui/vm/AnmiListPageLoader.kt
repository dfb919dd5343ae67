/*
 * Fetches one page of the anmi list from apiService by page number.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.net.apiService

suspend fun anmiListPageLoader(pagein: Int) = apiService.getAnmiList(pagein)
