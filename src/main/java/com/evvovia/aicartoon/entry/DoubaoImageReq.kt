/*
 * Wraps the image prompt and output options; unless given, format is png, size is 1600x2848 and
 * watermark is read from MMKVUtil.AppConfig.
 */
package com.evvovia.aicartoon.entry

import com.evvovia.aicartoon.util.MMKVUtil

data class DoubaoImageReq(
    val params: Params
){
    data class Params(
        val prompt:String,
        val output_format:String="png",
        val size:String="1600x2848",
        val watermark: Boolean = MMKVUtil.AppConfig.isWaterMark,
    )
}
