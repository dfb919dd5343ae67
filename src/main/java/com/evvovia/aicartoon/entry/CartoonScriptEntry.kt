/*
 * Holds one script entry with its title, type, key, roles, timed script lines and episode details;
 * only title, type and key have no default, and preContent defaults to placeholder text.
 */
package com.evvovia.aicartoon.entry

/**
 * Each default list is a new instance per object, and hasCreateVideo is the only field that can
 * change after construction.
 */
data class CartoonScriptEntry(
    val title: String,
    val preContent: String? = "内容正在生成中...",
    val type: String,
    val key: String,
    val realContent: String = "",
    val realCntPath: String = "",
    val role: MutableList<CartoonScriptBackEntry.Role> = mutableListOf(),
    val episode: Int = -1,
    val script: MutableList<CartoonScriptBackEntry.TimeScript> = mutableListOf(),
    val holeEpisode: String? = null,
    val actorWordsAddition: String? = null,
    val pictureAddition: String? = null,
    var hasCreateVideo: Boolean = false,
    val localEpisodeFullPath: String? = null
)
