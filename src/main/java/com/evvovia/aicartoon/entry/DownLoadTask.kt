package com.evvovia.aicartoon.entry

/**
 * One download job: fetch downUrl and store it as saveName under savaPath.
 */
data class DownLoadTask(
    val downUrl:String,//资源链接
    val saveName:String,//资源文件名
    val savaPath:String //保存的地址 包含文件夹名
)
