package com.evvovia.aicartoon.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.UriUtils

/** Paths of picked files (the app's own helper; blankj's FileUtils is used beside it). */
object FileUtils {

    /** The file path a Uri points at directly (file: Uri or a media row's data column), else null. */
    fun getFilePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Path of the file behind any Uri, resolved by blankj's UriUtils (null when it cannot). */
    fun getRealPath(context: Context, uri: Uri?): String? = uri?.let { UriUtils.uri2File(it)?.absolutePath }
}
