/*
 * Only prompt and aspect_ratio must be given; req_key, seed -1 and frames 241 are defaults.
 */
package com.evvovia.aicartoon.entry

data class T2VTask(
    val prompt: String,
    val aspect_ratio: String,
    val req_key: String = "jimeng_t2v_v30",
    val seed: Int = -1,
    val frames: Int = 241
)
