/*
 * Describes an image generation reply: its creation value, model name, generated image entries and
 * usage counts.
 */
package com.evvovia.aicartoon.entry

data class DouBaoImageBack(
    val created: Int,
    val `data`: List<Data>,
    val model: String,
    val usage: Usage
){
    /**
     * One generated image, given by its size and URL.
     */
    data class Data(
        val size: String,
        val url: String
    )
    data class Usage(
        val generated_images: Int,
        val output_tokens: Int,
        val total_tokens: Int
    )
}
