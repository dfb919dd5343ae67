package com.evvovia.aicartoon.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.blankj.utilcode.util.UriUtils

/** Paths of picked files (the app's own helper; blankj's FileUtils is used beside it). */
object FileUtils {

    /**
     * The file path a Uri points at directly (file: Uri or a media row's data column); for other
     * content its display name; null when neither can be read.
     */
    fun getFilePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return query(context, uri, MediaStore.MediaColumns.DATA) ?: query(context, uri, OpenableColumns.DISPLAY_NAME)
    }

    private fun query(context: Context, uri: Uri, column: String): String? = try {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }

    /** Path of the file behind any Uri, resolved by blankj's UriUtils (null when it cannot). */
    fun getRealPath(context: Context, uri: Uri?): String? = uri?.let { UriUtils.uri2File(it)?.absolutePath }
}
