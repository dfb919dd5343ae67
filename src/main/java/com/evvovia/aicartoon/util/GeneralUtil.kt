package com.evvovia.aicartoon.util

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.blankj.utilcode.util.UriUtils
import java.io.File

object GeneralUtil {

    /** Pixels per dp of this screen; sizes given in dp are multiplied by it. */
    val screentPointOfApp: Float
        get() = Resources.getSystem().displayMetrics.density

    /** True while the activity is neither finishing nor destroyed. */
    fun isActExist(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** The last path segment, e.g. "a.mp3" for "/x/a.mp3". */
    fun getFileName(path: String?): String = File(path ?: "").name

    /** Hands the file to WeChat's share screen. */
    fun shareFileToWx(path: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_SEND).setType("*/*").setPackage("com.tencent.mm")
            .putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(File(path))).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
