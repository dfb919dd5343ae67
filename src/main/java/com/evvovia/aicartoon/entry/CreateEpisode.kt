package com.evvovia.aicartoon.entry

/**
 * Single episode creation request.
 */
data class CreateEpisode(
    val script_id: String, // Script identifier
    val episode: Int,      // Episode number
    /*seconds*/
    val second: Int,       // Total desired episode duration
    val style: String,     // Visual style label
    val ratio: String,     // Output frame ratio, e.g. 16:9
    val resolution: String // Output resolution
)
