/*
 * Builds FFmpegKit command lines for video edits such as watermark overlay, delogo, concat,
 * reverse, compress, speed change, mirroring and muting. It also reads duration and frame size
 * through MediaMetadataRetriever, falling back to FFprobe for duration. The edit methods run
 * asynchronously and report through the caller's ExecuteCallback. Several of them delete the
 * output path first, and the external app cache holds the watermark image and temporary mirror
 * files. Paths go into the commands unquoted, so they must contain no spaces.
 */
package com.evvovia.aicartoon.util

import android.content.Context
import android.media.MediaMetadataRetriever
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeKit
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.evvovia.aicartoon.R
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * ffmpeg 工具类
 *
 */
object FFMPEGUtil {

    /**
     * 原始视频路径
     */
    fun getOriginalVideoPath(): String {
        // The path is fixed, so every caller writing here replaces the previous original video.
        return "${PathUtils.getExternalAppCachePath() + "/originalVideo.mp4"}"
    }

    /**
     *  判断水印图片是否存在，不存在则从资源写入
     */
    fun juadgePngIsExist(context: Context): String {
        // Once the image has been written under this fixed name, later calls reuse it without
        // reading the raw resource again. An empty string tells the caller that copying the
        // resource failed.
        val file = File("${PathUtils.getExternalAppCachePath()}/sy.png")
        if (file.exists()) {
            return file.absolutePath
        } else {
            val inputStream = context.resources.openRawResource(R.raw.point_trans)
            val writeSuss = FileIOUtils.writeFileFromIS(file, inputStream);
            return if (writeSuss) {
                file.absolutePath
            } else {
                ""
            }
        }
    }

    /**
     *  添加水印
     * @param srcFile 源视频
     * @param targetFile 输出文件
     * @param x 水印 x 坐标
     * @param y 水印 y 坐标
     * @param sy 水印图片路径
     */
    fun addSY(
        srcFile: String,
        targetFile: String,
        x: Int,
        y: Int,
        sy: String,
        executeCallback: ExecuteCallback
    ) {
        // The command has no -y flag, so any existing output is removed before FFmpeg runs.
        GeneralUtil.deleteWhenFileExist(targetFile)
        // The overlay puts the watermark's top-left corner at (x, y). Audio is copied without
        // re-encoding, and the output frame rate is set to 60.
        FFmpegKit.executeAsync(
            "-i ${srcFile} -i ${sy} " +
                    "-c:v libx264 -filter_complex \"overlay=x=${x}:y=${y}\" -codec:a copy -r 60 ${targetFile}",
            executeCallback
        )
    }

    /**
     *  去水印
     * @param srcPath 源视频
     * @param outPath 输出文件
     * @param x 区域 x 坐标
     * @param y 区域 y 坐标
     * @param w 区域宽
     * @param h 区域高
     */
    fun moveSy(
        srcPath: String,
        outPath: String,
        x: Int,
        y: Int,
        w: Int,
        h: Int,
        callbak: ExecuteCallback,
    ) {
        // The delogo filter fills the w×h rectangle at (x, y) from the pixels around it, and
        // show=0 keeps its outline from being drawn.
        var cmdNml = "-i $srcPath -c:v libx264 -vf \"delogo=x=$x:y=$y:w=$w:h=$h:show=0\" $outPath"
        GeneralUtil.deleteWhenFileExist(outPath)
        LogU.d("执行命令=$cmdNml")
        FFmpegKit.executeAsync(cmdNml, callbak)
    }

    /**
     *  获取视频的时长
     * @param srcFile 视频路径
     */
    fun getVideoDuration(srcFile: String): Long? {
        // The key holds milliseconds as text. A file without that key yields null here and does
        // not reach the FFprobe fallback, which runs only when something throws.
        return try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(srcFile)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            } finally {
                // Release in finally frees the retriever even when setDataSource throws.
                retriever.release()
            }
        } catch (e: Exception) {
            // FFprobe reports duration in seconds as text, so "12.345" becomes 12345 ms.
            try{
                FFprobeKit.getMediaInformation(srcFile).let {
                    it.mediaInformation.streams.forEach {
                        if (it.getStringProperty("codec_type") == "video") {
                            // This return leaves getVideoDuration itself because forEach is
                            // inline, so the first video stream wins.
                            return (it.getStringProperty("duration").toFloat()*1000).toLong()
                        }
                    }
                }
            }catch (e1: Exception){
            }
            // Reached when no video stream exists or probing threw.
            0L
        }
    }

    /**
     * 获取视频的真实分辨率
     */
    fun getVideoWHInfo(srcFile: String): MutableMap<String, String> {
        // A "-1" width or height means no frame could be decoded.
        val metadataRetriever = MediaMetadataRetriever()
        val mp = mutableMapOf<String, String>()
        mp["videostream_codecpar_width"] = "-1"
        mp["videostream_codecpar_height"] = "-1"
        try {
            metadataRetriever.setDataSource(srcFile)
            // The size comes from a decoded frame bitmap rather than from width/height metadata
            // keys.
            metadataRetriever.getFrameAtTime()?.apply {
                val width = this.getWidth()
                val height = this.getHeight()
                mp["videostream_codecpar_width"] = width.toString()
                mp["videostream_codecpar_height"] = height.toString()
            }
            // A missing key stores "". If an earlier step threw, the duration entry is absent
            // instead.
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let {
                mp["videostream_duration"] = it
            } ?: run {
                mp["videostream_duration"] = ""
            }
        } catch (e: Exception) {
        } finally {
            metadataRetriever.release()
        }
        return mp
    }

    /**
     * 获取音频的时长
     * @param srcFile 文件路径
     */
    fun getDuration(srcFile: String): Int? {
        // Mirrors getVideoDuration, but returns Int milliseconds and falls back to the first audio
        // stream.
        return try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(srcFile)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            } finally {
                retriever.release()
            }

        } catch (e: Exception) {
            try {
                FFprobeKit.getMediaInformation(srcFile).let {
                    it.mediaInformation.streams.forEach {
                        if (it.getStringProperty("codec_type") == "audio") {
                            // For example, an audio duration of "3.5" gives 3500.
                            return (it.getStringProperty("duration").toFloat()*1000).toInt()
                        }
                    }
                }
            }catch (e1: Exception){
            }
            0
        }
    }

    /**
     *  合并视频
     * @param contactFile 拼接列表文件
     * @param outFile 输出文件
     */
    fun concatVideo(
        contactFile: String,
        outFile: String,
        executeCallback: ExecuteCallback
    ) {
        // The concat demuxer reads a list file, and -safe 0 permits absolute paths in it. With -c
        // copy the streams are not re-encoded, so the listed clips need matching codec parameters.
        val cmdConcat = "-y -f concat -safe 0 -i $contactFile -c copy $outFile"
        LogU.d("合并命令=$cmdConcat")
        FFmpegKit.executeAsync(cmdConcat, executeCallback)
    }

    /**
     *  倒放视频
     * @param srcFile 原文件
     * @param outFile 输出文件
     */
    fun reverseVideo(
        srcFile: String,
        outFile: String,
        executeCallback: ExecuteCallback
    ) {
        LogU.d("start reverse", "log-mvvm-project")
        GeneralUtil.deleteWhenFileExist(outFile )
        // The reverse and areverse filters hold the whole clip in memory before writing any
        // output.
        FFmpegKit.executeAsync(
            "-i $srcFile -vf reverse -af areverse $outFile", executeCallback)
    }

    /**
     *  取消
     */
    fun cancelTask() {
        // A cancel call without a session id stops every running FFmpegKit session.
        FFmpegKit.cancel()
    }

    /**
     *  压缩视频
     * @param srcFile 原文件
     * @param outFile 输出文件
     * @param videoSize 1、2、3 分别把长边缩放到 1280、720、640，其他保持原尺寸
     * @param wh 原视频宽高
     */
    fun compressVideo(
        srcFile: String,
        outFile: String,
        videoSize: Int,
        wh : Pair<Int, Int>,
        executeCallback: ExecuteCallback
    ) {
        // The long side is scaled to the target, and the short side is rounded down to an even
        // number. For example, 1920x1080 with videoSize 2 gives 1080·0.375 = 405, which becomes
        // 404, so the result is "720x404". When w equals h, the else branch is taken.
        var w = wh.first
        var h = wh.second
        var videoWh = "${w}x${h}"
        // Any other value keeps the original size. A source smaller than the target is scaled up,
        // so a 640-wide clip at size 1 becomes 1280 wide.
        when (videoSize) {
            1 -> {
                // 720P
                videoWh = if (w > h) "1280x${(h * (1280.0F / w)).toInt() / 2 * 2}" else "${(w * (1280.0F / h)).toInt() / 2 * 2}x1280"
            }
            2 -> {
                videoWh = if (w > h) "720x${(h * (720.0F / w)).toInt() / 2 * 2}" else "${(w * (720.0F / h)).toInt() / 2 * 2}x720"
            }
            3 -> {
                videoWh = if (w > h) "640x${(h * (640.0F / w)).toInt() / 2 * 2}" else "${(w * (640.0F / h)).toInt() / 2 * 2}x640"
            }
        }

        GeneralUtil.deleteWhenFileExist(outFile)
        // With no -c:v, the default encoder is used at constant quality 20.
        FFmpegKit.executeAsync("-i $srcFile -s $videoWh -crf 20 $outFile", executeCallback)
    }

    /**
     *  视频倍速
     * @param s 倍速
     * @param srcFile 原文件
     * @param outFile 输出文件
     */
    fun speedVideo(
        s: Float,
        srcFile: String,
        outFile: String,
        executeCallback: ExecuteCallback
    ) {
        // The PTS factor is the inverse speed rounded to three places: s = 2 gives 0.500 and s = 3
        // gives 0.333. atempo receives s unchanged.
        val dou1 = BigDecimal("${1 / s}").setScale(3, RoundingMode.HALF_UP)
        // Because the command maps [0:a], the source must contain an audio stream.
        val cmdSpeed =
            "-y -i $srcFile -c:v libx264 -filter_complex \"[0:v]setpts=${dou1}*PTS[v];[0:a]atempo=${s}[a]\" -map \"[v]\" -map \"[a]\" $outFile"
        LogU.d("速度命令=$cmdSpeed")
        FFmpegKit.executeAsync(cmdSpeed, executeCallback)
    }

    /**
     *  视频翻转
     * @param type 1 左右翻转 2 上下翻转 3 原视频与左右翻转视频横向拼接 4 原视频与上下翻转视频纵向拼接
     * @param srcFile
     * @param outFile
     */
    fun mirrowVideo(srcFile: String, outFile: String, type: Int, executeCallback: ExecuteCallback) {
        // A type outside 1–4 starts no session and never invokes the callback.
        when (type) {
            2 -> {
                FFmpegKit.executeAsync(
                    "-i $srcFile -c:v libx264 -vf vflip $outFile",
                    executeCallback
                )
            }
            1 -> {
                FFmpegKit.executeAsync(
                    "-i $srcFile -c:v libx264 -vf hflip $outFile",
                    executeCallback
                )
            }
            3 -> {
                // The millisecond timestamp gives each call its own temporary flipped copy.
                val hStackInput = "${PathUtils.getExternalAppCachePath()}/otherVideo${TimeUtils.getNowMills()}.mp4"
                FFmpegKit.executeAsync("-i $srcFile -c:v libx264 -vf hflip $hStackInput", object : ExecuteCallback(){
                    override fun sessionSuss(session: FFmpegSession) {
                        // The stacking pass starts only after the flipped copy has finished. A
                        // flip keeps the frame size, so hstack gets inputs of equal height and the
                        // output is twice as wide.
                        FFmpegKit.executeAsync("-i $srcFile -i $hStackInput -c:v libx264 -filter_complex hstack $outFile", executeCallback)
                    }
                    // A failed flip is the caller's failure too.
                    override fun sessionFail(session: FFmpegSession) = executeCallback.sessionFail(session)
                })
            }
            4 -> {
                val hStackInput = "${PathUtils.getExternalAppCachePath()}/otherVideo${TimeUtils.getNowMills()}.mp4"
                FFmpegKit.executeAsync("-i $srcFile -c:v libx264 -vf vflip $hStackInput", object : ExecuteCallback(){
                    override fun sessionSuss(session: FFmpegSession) {
                        // vstack places the vertically flipped copy under the original, doubling
                        // the height.
                        FFmpegKit.executeAsync("-i $srcFile -i $hStackInput -c:v libx264 -filter_complex vstack $outFile", executeCallback)
                    }
                    override fun sessionFail(session: FFmpegSession) = executeCallback.sessionFail(session)
                })
            }
        }
    }

    /**
     *  视频静音
     * @param srcFile 原文件
     * @param outFile 输出文件
     */
    fun muteVideo(
        srcFile: String,
        outFile: String,
        executeCallback: ExecuteCallback
    ) {
        // -an drops every audio stream. The video is re-encoded with FFmpeg's default encoder, and
        // -y overwrites the output.
        FFmpegKit.executeAsync(
            "-y -i $srcFile -an $outFile",
            executeCallback
        )
    }

    /**
     * 修改md5
     */
    fun changeMd5V2(srcFile: String, targetFile : String) {
        // This runs synchronously on the calling thread. The copy is changed by appending bytes
        // after its end, which alters its hash.
        FileUtils.copy(srcFile,targetFile)
        val item = File(targetFile)
        // Math.random() produces text such as "0.7312…", so each call appends different bytes.
        val randomString = Math.random().toString()
        FileOutputStream(item, true).use { it.write(randomString.toByteArray()) }
    }

}
