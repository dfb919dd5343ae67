package com.evvovia.aicartoon.entry

/**
 * The user returned by api/userinfo. is_vip may come as a boolean, a number or "1".
 */
data class UserInfoBean(
    val avatar_url: String?,
    val nick_name: String?,
    val user_id: String?,
    val is_vip: Any?,
    val mobile: String?,
    val vip_end_time: String?,
    val open_id: String?,
    val points: Int
)
