/*
 * Models a transcription result: a completion flag, timings, and sentences each tagged with a
 * channel and a time span.
 */
package com.evvovia.aicartoon.entry

data class Audio2StringBean(
    val completed: Boolean,
    val duration: Int,
    val latency: Int,
    val sentences: List<Sentence>
) {
    data class Sentence(
        val begin_time: Int,
        val channel_id: Int,
        val end_time: Int,
        val text: String
    )
}
