/*
 * Plain data holders for one page of results: page bounds and links, plus records that each nest
 * script items with roles and timed lines, and video entries per episode.
 */
package com.evvovia.aicartoon.entry

/**
 * Because this is a data class, equality and copy cover every field, including the mutable data
 * list, so changing that list in place also changes how two instances compare.
 */
data class AnmiListBackData(
    val current_page: Int,
    val data: MutableList<Data>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
) {
    /**
     * after_json and video_lists are the only nullable fields here, so callers must handle their
     * absence before reading them.
     */
    data class Data(
        val after_json: AfterScriptData?,
        val created_at: String,
        val id: Int,
        val question: List<ScriptAnmiItem>,
        val question_id: String,
        val response_script: String,
        val uid: String,
        val updated_at: String,
        val video_lists: List<VideoLists>?
    ) {
        /**
         * video_url is a mutable list, so its contents can change after construction.
         */
        data class VideoLists(
            val created_at: String,
            val episode: Int,
            val id: Int,
            val script_id: Int,
            val status: Int,
            val uid: String,
            val updated_at: String,
            val video_url: MutableList<String>
        )

        data class ScriptAnmiItem(
            val actorWordsAddition: String,
            val episode: Int,
            val holeEpisode: String,
            val pictureAddition: String,
            val role: List<Role>,
            val timeScript: List<TimeScript>
        ) {
            data class Role(
                val appearance: String,
                val basicInfo: String,
                val behavioral: String,
                val characteristics: String,
                val motive: String,
                val name: String,
            )

            /**
             * timeSeconds is a plain Int and carries no unit check or range limit.
             */
            data class TimeScript(
                val actorEmotions: String,
                val actorWords: String,
                val backgroundMusic: String,
                val contentOfVideo: String,
                val timeSeconds: Int,
            )
        }
    }
}
