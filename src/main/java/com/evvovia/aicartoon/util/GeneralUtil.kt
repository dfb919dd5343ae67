package com.evvovia.aicartoon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.provider.MediaStore
import com.arthenica.ffmpegkit.FFmpegKit
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils
import com.evvovia.aicartoon.base.BaseActivity
import com.evvovia.aicartoon.entry.AIGC
import com.evvovia.aicartoon.entry.MediaFile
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

    fun mkDirs(path: String) {
        File(path).mkdirs()
    }

    /** Folder of one script's files (text, role and scene images, episode videos), ending in "/". */
    fun getHoleScriptDirPath(name: String): String = "${PathUtils.getExternalAppFilesPath()}/script/$name/"

    fun getCreateTimeShort(): String = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss"))
    fun createDir(name: String) = mkDirs(getHoleScriptDirPath(name))

    fun getTempleFileCacheDirPath(name: String?): String = "${PathUtils.getExternalAppCachePath()}/temple/$name"

    fun getCreateTime(): String = TimeUtils.getNowString()

    fun randomrandomAlphanumeric(length: Int): String {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..length).map { chars.random() }.joinToString("")
    }

    /** Video types the tools accept. */
    fun suppertFileType(type: String?): Boolean =
        type?.lowercase() in listOf("mp4", "mov", "avi", "mkv", "flv", "3gp", "wmv", "m4v", "webm")

    fun useFFmpeg2GetDuration(path: String): Long = FFMPEGUtil.getVideoDuration(path) ?: 0L

    /** Saves the first frame of the video as a jpg in the cache and returns its path ("" on failure). */
    fun getFirstFrameVideoImage(path: String): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val bitmap = retriever.getFrameAtTime(0) ?: return ""
            val out = "${PathUtils.getExternalAppCachePath()}/firstFrame/${File(path).nameWithoutExtension}.jpg"
            if (ImageUtils.save(bitmap, out, Bitmap.CompressFormat.JPEG)) out else ""
        } catch (e: Exception) {
            ""
        } finally {
            retriever.release()
        }
    }

    /** Lets the gallery see a file the app wrote. */
    fun updateAblumRefresh(context: Context?, path: String) {
        if (context != null) MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** Videos (type 1) or images (any other type) on the device, newest first. */
    fun getAllVIFiles(act: Activity, type: Int): List<MediaFile> {
        val uri = if (type == 1) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = mutableListOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED)
        if (type == 1) projection.add(MediaStore.Video.VideoColumns.DURATION)
        val list = ArrayList<MediaFile>()
        act.contentResolver.query(uri, projection.toTypedArray(), null, null,
            MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                val path = c.getString(1) ?: continue
                list.add(MediaFile(c.getString(0) ?: File(path).name, path, c.getLong(2), c.getLong(3),
                    if (type == 1) c.getLong(4) else 0L, path, type, false))
            }
        }
        return list
    }

    /** Opens the app's video (type 1) or photo picker; the result comes back to onActivityResultHandled. */
    fun openFileManager(act: BaseActivity, requestCode: Int, type: Int = 1) {
        act.permissionLauncher.launch(Intent(act, AllVIFileAct::class.java)
            .putExtra("TITLE_TYPE", type).putExtra("REQUEST_CODE", requestCode))
    }

    /** Opens the system file picker; the result comes back to onActivityResultHandled. */
    fun openFileManagerSys(act: BaseActivity, requestCode: Int) {
        act.permissionLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE).putExtra("REQUEST_CODE", requestCode))
    }

    fun shareFileToWx(path: String, act: Activity) {
        act.startActivity(Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm").setType("*/*")
            .putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(File(path)))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** Tells Umeng which account signed in, and by which way. */
    fun onUMengAccountSignIn(provider: String, userId: String?) {
        MobclickAgent.onProfileSignIn(provider, userId)
    }

    fun getFileSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size)

    fun getDCIMPath(): String = PathUtils.getExternalDcimPath()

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

}
