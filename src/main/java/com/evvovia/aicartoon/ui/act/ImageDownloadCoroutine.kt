/*
 * Starts a DownLoadManager download of imageUrl into localPath, passing imgName as both the first
 * and the fourth argument and false as the fifth. The listener's callbacks have empty bodies, so
 * nothing is reported back through it.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.net.download.OnDownLoadListener

suspend fun ImageDownloadCoroutine(imgName: String, imageUrl: String, localPath: String) {
    DownLoadManager.downLoad(
        imgName,
        imageUrl,
        localPath,
        imgName, false,
        object : OnDownLoadListener {
            // Error, pause, prepare, success and progress events all fall through these empty
            // bodies without side effects.
            override fun onDownLoadError(key: String, throwable: Throwable) {
            }

            override fun onDownLoadPause(key: String) {
            }

            override fun onDownLoadPrepare(key: String) {
            }

            override fun onDownLoadSuccess(key: String, path: String, size: Long) {
            }

            override fun onUpdate(
                key: String,
                progress: Int,
                speed: Long,
                networkSpeed: Long,
                done: Boolean
            ) {
            }

        }
    )
}
