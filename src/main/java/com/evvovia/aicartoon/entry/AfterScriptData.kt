/*
 * Only the two nullable fields must be supplied; the rest have defaults, manjuOrDuanju being 1.
 */
package com.evvovia.aicartoon.entry

data class AfterScriptData(
    val coverImage:String?,
    val scriptName:String?,
    val videoStyle:String = "",
    val bili:String = "",
    val qingxidu:String = "",
    val manjuOrDuanju:Int = 1
    )
