package com.evvovia.aicartoon.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.blankj.utilcode.util.UriUtils

/**
 * Paths of the files behind picker result Uris.
 */
object FileUtils {
    /** The path of a file:// Uri; the file's name for a content:// Uri (as a phone's picker answers); else null. */
    fun getFilePath(context: Context, uri: Uri?): String? =
        if (uri?.scheme == "file") uri.path
        else if (uri?.scheme == "content") context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        else null

    /** The path of the file a content Uri resolves to; null when it cannot be resolved. */
    fun getRealPath(context: Context, uri: Uri?): String? =
        uri?.let { UriUtils.uri2File(it)?.absolutePath }
}
