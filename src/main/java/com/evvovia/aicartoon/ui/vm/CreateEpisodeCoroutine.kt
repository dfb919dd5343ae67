/*
 * Sends an episode-creation request to the API and returns the suspended response.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.CreateEpisode
import com.evvovia.aicartoon.net.apiService

internal suspend fun createEpisodeCoroutine(request: CreateEpisode) = apiService.createEpisodeCartoon(request)
