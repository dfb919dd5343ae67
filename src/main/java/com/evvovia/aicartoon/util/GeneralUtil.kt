package com.evvovia.aicartoon.util

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.arthenica.ffmpegkit.FFmpegKit
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.entry.AIGC
import java.io.File
import java.util.UUID
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Locale
import com.blankj.utilcode.util.UriUtils

object GeneralUtil {

    /** Pixels per dp of this screen; sizes given in dp are multiplied by it. */
    val screentPointOfApp: Float
        get() = Resources.getSystem().displayMetrics.density

    /** True while the activity is neither finishing nor destroyed. */
    fun isActExist(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    fun deleteWhenFileExist(path: String?) {
        if (path != null) File(path).takeIf { it.exists() }?.delete()
    }

    /**
     * Writes a copy of srcPath to outPath carrying the AIGC label (content made by AI) in the
     * container's metadata, as the labelling rules ask of generated audio and video.
     */
    fun addAIGCTag(srcPath: String, outPath: String) {
        val app = AppUtils.getAppPackageName()
        val tag = GsonUtils.toJson(AIGC("1", app, UUID.randomUUID().toString(), "", app, "", ""))
        val mp4 = if (outPath.endsWith(".mp4")) "-movflags use_metadata_tags " else ""
        deleteWhenFileExist(outPath)
        FFmpegKit.execute("-i \"$srcPath\" -map_metadata 0 -metadata AIGC='$tag' -c copy $mp4\"$outPath\"")
    }

    /** Extension of the path without the dot, "" when it has none. */
    fun getFileType(path: String?): String = FileUtils.getFileExtension(path)

    fun getFileName(path: String?): String = FileUtils.getFileName(path)

    /** The file name without its extension, e.g. "a.mp4" gives "a". */
    fun removeFileType(name: String?): String = FileUtils.getFileNameNoExtension(name)

    /** Folder of one script's files (text, role and scene images, episode videos), ending in "/". */
    fun getHoleScriptDirPath(name: String): String = "${PathUtils.getExternalAppFilesPath()}/script/$name/"

    fun getCreateTimeShort(): String = TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()))

    /** Tells Umeng which account signed in, and by which way. */
    fun onUMengAccountSignIn(provider: String, userId: String?) {
        MobclickAgent.onProfileSignIn(provider, userId)
    }

    fun getFileSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size)

    fun getDCIMPath(): String = PathUtils.getExternalDcimPath()

    /** Hands the file to WeChat's share screen. */
    fun shareFileToWx(path: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_SEND).setType("*/*").setPackage("com.tencent.mm")
            .putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(File(path))).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
