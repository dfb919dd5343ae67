/*
 * Immutable record of video metadata with a nested Music value; only images may be null.
 */
package com.evvovia.aicartoon.entry

data class AfterRMVideoBean(
    val bigFile: Boolean,
    val cover: String,
    val down: String,
    val download_image: String,
    val duration: Int,
    val music: Music,
    val title: String,
    val url: String,
    val video: String,
    val images: List<String>?
) {
    /**
     * Referenced outside as AfterRMVideoBean.Music.
     */
    data class Music(
        val author: String,
        val avatar: String,
        val url: String
    )
}
