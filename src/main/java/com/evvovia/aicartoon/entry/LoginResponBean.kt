package com.evvovia.aicartoon.entry

/**
 * The user returned by api/login; the user-info handlers build it from UserInfoBean with an empty
 * token. is_vip may come as a boolean, a number or "1".
 */
data class LoginResponBean(
    val avatar_url: String?,
    val nick_name: String?,
    val token: String?,
    val user_id: String?,
    val is_vip: Any?,
    val mobile: String?,
    val vip_end_time: String?,
    val open_id: String?,
    val points: Int
)
