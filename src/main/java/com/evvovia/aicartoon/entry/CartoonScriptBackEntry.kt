/*
 * Holds the result of a cartoon script generation: episode-level text fields, plus lists of
 * characters and timed script segments whose mutable fields can be updated after construction.
 */
package com.evvovia.aicartoon.entry

/**
 * 漫剧剧本生成 返回参数
 */
data class CartoonScriptBackEntry(
    val actorWordsAddition: String,
    val holeEpisode: String,
    val episode :Int,
    val pictureAddition: String,
    val role: List<Role>,
    val timeScript: List<TimeScript>
){
    /**
     * One character; every field except name is var, and preRoleUrl is null unless supplied.
     */
    data class Role(
        var appearance: String,
        var basicInfo: String,
        var behavioral: String,
        var characteristics: String,
        var motive: String,
        val name: String,
        var preRoleUrl: String? = null,
    )

    /**
     * One script segment lasting timeSeconds; all its text fields are nullable, and keyImagePre is
     * null unless supplied.
     */
    data class TimeScript(
        var actorEmotions: String?,
        var actorWords: String?,
        var contentOfVideo: String?,
        var timeSeconds: Int,
        var backgroundMusic: String?,
        var keyImagePre: String? = null
    )
}
