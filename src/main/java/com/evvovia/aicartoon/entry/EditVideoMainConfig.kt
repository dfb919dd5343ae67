/*
 * Describes an editing feature entry with its name, description, cover image and whether it is
 * configured.
 */
package com.evvovia.aicartoon.entry

data class EditVideoMainConfig(
    var funName: String,
    val funDes: String,
    val coverImg: Int,
    var isConfiged: Boolean //是否配置好
)
