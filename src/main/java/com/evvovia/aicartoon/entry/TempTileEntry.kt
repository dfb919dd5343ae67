package com.evvovia.aicartoon.entry

/**
 * The text file picked for AI cartoon creation: its copied path, the name shown and the size text.
 */
data class TempTileEntry(
    var filePath: String? = null,
    var fileName: String? = null,
    var fileSize: String? = null
)
