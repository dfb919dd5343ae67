package com.evvovia.aicartoon.entry

/** A picked story txt file: its temp copy, the name shown and the size text shown. */
data class TempTileEntry(var filePath: String? = null, var fileName: String? = null, var fileSize: String? = null)
