/*
 * Bundles a download URL, path strings and names; uuid stays null and episode stays -1 unless
 * assigned later.
 */
package com.evvovia.aicartoon.entry

data class EpisodeVideoTask(val downUrl: String,val taskPath : String,val videoPath : String,val fileName : String,val taskName : String,val dirPath : String,var uuid : String? = null,var episode : Int = -1)
