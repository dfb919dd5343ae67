package com.evvovia.aicartoon.net

/**
 * Errors that come from the request itself rather than from the server's answer.
 */
enum class Error(val key: Int, val value: String) {
    UNKNOWN(1000, "请求失败，请稍后再试"),
    NETWORK_ERROR(1001, "网络连接错误，请稍后再试"),
    PARSE_ERROR(1002, "数据解析错误")
}
