package com.evvovia.aicartoon.net.download

/**
 * Progress and result of one DownLoadManager download, named by its key; called on the main thread.
 */
interface OnDownLoadListener {
    fun onDownLoadPrepare(key: String)
    fun onUpdate(key: String, progress: Int, current: Long, total: Long, done: Boolean)
    fun onDownLoadSuccess(key: String, path: String, total: Long)
    fun onDownLoadError(key: String, throwable: Throwable)
    fun onDownLoadPause(key: String)
}
