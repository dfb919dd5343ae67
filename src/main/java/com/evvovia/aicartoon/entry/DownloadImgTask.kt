/*
 * Names one image to fetch by URL, with an id and page index.
 */
package com.evvovia.aicartoon.entry

data class DownloadImgTask(
    val uuid: String,
    val imgUrl: String,
    val pgIndx: Int
)
