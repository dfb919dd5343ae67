package com.evvovia.aicartoon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import com.arthenica.ffmpegkit.FFmpegKit
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.evvovia.aicartoon.entry.AIGC
import com.evvovia.aicartoon.ui.act.AllVIFileAct
import com.evvovia.aicartoon.ui.act.VideoFullAct
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.util.UUID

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
    fun getFileType(path: String?): String = com.blankj.utilcode.util.FileUtils.getFileExtension(path)

    fun getFileName(path: String?): String = com.blankj.utilcode.util.FileUtils.getFileName(path)

    /** The file name without its extension, e.g. "a.mp4" gives "a". */
    fun removeFileType(name: String?): String = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(name)

    /** Folder of one script's files (text, role and scene images, episode videos), ending in "/". */
    fun getHoleScriptDirPath(name: String): String = "${PathUtils.getExternalAppFilesPath()}/script/$name/"

    fun getCreateTimeShort(): String = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss"))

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

    /** True for the video types the video tools accept. */
    fun suppertFileType(type: String?): Boolean =
        type?.lowercase() in listOf("mp4", "mov", "m4v", "3gp", "avi", "mkv", "flv", "wmv", "webm")

    /** Where a picked file named like path is copied to in the app cache. */
    fun getTempleFileCacheDirPath(path: String?): String =
        PathUtils.getExternalAppCachePath() + "/" + getFileName(path)

    /** Opens the in-app media picker (type 1 = videos, 0 = photos); the result comes back under requestCode. */
    fun openFileManager(activity: Activity, requestCode: Int, type: Int = 1) {
        activity.startActivityForResult(
            Intent(activity, AllVIFileAct::class.java).putExtra("TITLE_TYPE", type), requestCode
        )
    }

    /** Makes the media scanner index path so it shows in the album. */
    fun updateAblumRefresh(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** mm:ss, or HH:mm:ss from one hour on; duration is in ms when isMillis, else in seconds. */
    fun getDrationString(duration: Long, isMillis: Boolean): String {
        val seconds = if (isMillis) duration / 1000 else duration
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    /** Plays the video at path in the app's full-screen player. */
    fun playVideo(context: Context, path: String?) {
        context.startActivity(Intent(context, VideoFullAct::class.java).putExtra("VIDEO_PLAY_URL", path))
    }

    fun getUUID(): String = UUID.randomUUID().toString()

    val createTimeYmd: String
        get() = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))

    /** Saves the first frame of the video to the cache and returns its path ("" on failure). */
    fun getFirstFrameVideoImage(path: String): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val out = PathUtils.getExternalAppCachePath() + "/frame_" + getFileName(path) + ".jpg"
            if (ImageUtils.save(retriever.getFrameAtTime(0), out, Bitmap.CompressFormat.JPEG)) out else ""
        } catch (e: Exception) {
            ""
        } finally {
            retriever.release()
        }
    }

    /** The video's duration in ms, 0 when unknown. */
    fun useFFmpeg2GetDuration(path: String): Long = FFMPEGUtil.getVideoDuration(path) ?: 0L

    fun randomrandomAlphanumeric(length: Int): String {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..length).map { chars.random() }.joinToString("")
    }
}
