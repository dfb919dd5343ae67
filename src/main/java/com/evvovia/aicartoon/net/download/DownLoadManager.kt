/*
 * Saves a URL's response body to a file on a new thread for each call, and posts every progress
 * tick and the final result through a main-looper Handler. With resume, it sends a Range header
 * from the file's length and appends only when the server replies 206; any other success rewrites
 * the file from byte zero. Every exception, including a non-success status, ends in
 * onDownLoadError.
 */
package com.evvovia.aicartoon.net.download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a URL into dir/fileName on a background thread and reports to the listener on the main
 * thread. With resume, an existing partial file is continued from its length.
 */
object DownLoadManager {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun downLoad(key: String, url: String, dir: String, fileName: String, resume: Boolean, listener: OnDownLoadListener) {
        main.post { listener.onDownLoadPrepare(key) }
        thread(name = "download-$key") {
            val file = File(dir, fileName)
            try {
                file.parentFile?.mkdirs()
                val start = if (resume && file.exists()) file.length() else 0L
                val request = Request.Builder().url(url).apply { if (start > 0) header("Range", "bytes=$start-") }.build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                    val body = response.body!!
                    val offset = if (response.code == 206) start else 0L
                    // Example: a start of 400 and a 206 body of 600 give a total of 1000, so
                    // reaching current 500 reports 50.
                    val total = offset + body.contentLength()
                    var current = offset
                    FileOutputStream(file, offset > 0).use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(64 * 1024)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                current += n
                                // Copied into a val because the posted lambda runs later, after
                                // current has moved on.
                                val done = current
                                main.post { listener.onUpdate(key, if (total > 0) (done * 100 / total).toInt() else 0, done, total, false) }
                            }
                        }
                    }
                    // The final update passes current as both values, so it reports the bytes
                    // actually written.
                    main.post {
                        listener.onUpdate(key, 100, current, current, true)
                        listener.onDownLoadSuccess(key, file.absolutePath, current)
                    }
                }
            } catch (e: Exception) {
                main.post { listener.onDownLoadError(key, e) }
            }
        }
    }
}
