/*
 * Describes one media item; select is the only mutable property, and all others are fixed once
 * constructed.
 */
package com.evvovia.aicartoon.entry

data class MediaFile(
    val fileName: String,
    val path: String,
    val fileSize: Long,
    val addTime: Long,
    val duration: Long,
    val firstImagePath: String,
    val mediaType: Int,
    var select:Boolean
)
