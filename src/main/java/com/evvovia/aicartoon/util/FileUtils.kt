package com.evvovia.aicartoon.util

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.UriUtils

/**
 * Paths of the files behind picker result Uris.
 */
object FileUtils {
    /** The path of a file:// Uri; null for any other Uri. */
    fun getFilePath(context: Context, uri: Uri?): String? =
        if (uri?.scheme == "file") uri.path else null

    /** The path of the file a content Uri resolves to; null when it cannot be resolved. */
    fun getRealPath(context: Context, uri: Uri?): String? =
        uri?.let { UriUtils.uri2File(it)?.absolutePath }
}
